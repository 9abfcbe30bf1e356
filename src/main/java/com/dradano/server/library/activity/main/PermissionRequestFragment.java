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

/**
 * A fragment without a view that asks the user for runtime permissions on behalf of its activity.
 */
public class PermissionRequestFragment extends Fragment {

    private static final String TAG = "permissionRequest";

    @Inject public PermissionActivityHelper helper;

    /**
     * Asks for the permission unless it is granted already; the listener hears the outcome. The
     * activity keeps one such fragment, so a request made while another waits is denied.
     */
    public static void request(FragmentActivity activity, String permission, PermissionListener listener) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.helper.request(permission, listener);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
        helper.setFragment(this);
    }

    @Override
    public void onDetach() {
        helper.setFragment(null);
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        helper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
