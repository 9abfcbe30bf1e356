/*
 * Requests a runtime permission through a headless fragment that the activity's fragment manager
 * keeps under a fixed tag. request() finds or adds that fragment and hands it to the injected
 * helper. The system's answer comes back through onRequestPermissionsResult and is passed to the
 * same helper with the request code and grant results.
 */
package com.dradano.server.library.activity.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.permission.PermissionActivityHelper;
import com.dradano.server.library.permission.PermissionListener;

import javax.inject.Inject;

public class PermissionRequestFragment extends Fragment {

    private static final String TAG = "permissionRequest";

    @Inject public PermissionActivityHelper helper;

    // The activity keeps one such fragment, so a request made while another waits is denied.
    public static void request(FragmentActivity activity, String permission, PermissionListener listener) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            // commitNow attaches the fragment at once, so onAttach has injected the helper before
            // the next line uses it; a plain commit would leave helper null there.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.helper.request(fragment, permission, listener);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        helper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
