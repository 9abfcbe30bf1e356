/*
 * Turns a runtime permission request into a Completable that completes when the permission is
 * granted and otherwise fails with PermissionRequestFailed. Only one request can wait for the
 * system dialog at a time. Its emitter is kept in pending until onRequestPermissionsResult hands
 * in the answer for REQUEST_CODE.
 */
package com.dradano.server.library.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

public class PermissionRequester {

    static final int REQUEST_CODE = 1;

    /**
     * Non-null only while a dialog answer is awaited; a second request made meanwhile fails with
     * DENIED_ANOTHER_REQUEST_IN_PROGRESS.
     */
    private CompletableEmitter pending;

    @Inject
    public PermissionRequester() {
    }

    /**
     * Asks through the fragment, which hands the answer back in onRequestPermissionsResult.
     */
    Completable request(Fragment fragment, String permission) {
        // The checks run on subscription, in this order: no activity, another request waiting,
        // permission already granted. An already granted permission completes at once with no
        // dialog.
        return Completable.create(emitter -> {
            final Context context = fragment.getActivity();
            if (context == null) {
                emitter.onError(new PermissionRequestFailed(PermissionRequestFailed.ACTIVITY_NOT_AVAILABLE));
            } else if (pending != null) {
                emitter.onError(new PermissionRequestFailed(PermissionRequestFailed.DENIED_ANOTHER_REQUEST_IN_PROGRESS));
            } else if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                emitter.onComplete();
            } else {
                pending = emitter;
                fragment.requestPermissions(new String[] {permission}, REQUEST_CODE);
            }
        });
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results for other request codes, or arriving with nothing waiting, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        final CompletableEmitter emitter = pending;
        // Cleared before emitting, so a new request made from the completion handler is not
        // refused as in progress.
        pending = null;
        // Only the first result counts, matching the single permission asked for; an empty array
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            emitter.onComplete();
        } else {
            emitter.onError(new PermissionRequestFailed(PermissionRequestFailed.DENIED));
        }
    }
}
