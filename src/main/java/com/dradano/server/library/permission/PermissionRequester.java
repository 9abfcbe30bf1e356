package com.dradano.server.library.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

/**
 * Asks for one runtime permission at a time through a fragment, which hands the answer back in
 * onRequestPermissionsResult.
 */
public class PermissionRequester {

    static final int REQUEST_CODE = 1;

    private CompletableEmitter pending;
    private Fragment pendingFragment;
    private String pendingPermission;

    @Inject
    public PermissionRequester() {
    }

    /**
     * Completes when the permission is granted; fails with a PermissionRequestFailed otherwise.
     */
    Completable request(Fragment fragment, String permission) {
        return Completable.create(emitter -> {
            final Context context = fragment == null ? null : fragment.getActivity();
            if (context == null) {
                emitter.onError(new PermissionRequestFailed(PermissionRequestFailed.ACTIVITY_NOT_AVAILABLE));
            } else if (pending != null) {
                emitter.onError(new PermissionRequestFailed(PermissionRequestFailed.DENIED_ANOTHER_REQUEST_IN_PROGRESS));
            } else if (!isDeclared(context, permission)) {
                // The system denies a permission the manifest does not ask for without asking.
                emitter.onError(new PermissionRequestFailed(PermissionRequestFailed.DENIED_INVALID_PERMISSION));
            } else if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                emitter.onComplete();
            } else {
                pending = emitter;
                pendingFragment = fragment;
                pendingPermission = permission;
                fragment.requestPermissions(new String[] {permission}, REQUEST_CODE);
            }
        });
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        final CompletableEmitter emitter = pending;
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            emitter.onComplete();
        } else {
            // Denied once the user may be asked again after an explanation; otherwise it is final.
            emitter.onError(new PermissionRequestFailed(
                    pendingFragment.shouldShowRequestPermissionRationale(pendingPermission) ?
                            PermissionRequestFailed.DENIED_EXPLANATION_NEEDED : PermissionRequestFailed.DENIED
            ));
        }
    }

    private static boolean isDeclared(Context context, String permission) {
        try {
            final String[] declared = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS
            ).requestedPermissions;
            return declared != null && Arrays.asList(declared).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
