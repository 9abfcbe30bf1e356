package com.dradano.server.library.permission;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Links the fragment that receives the answers of the activity to the requester, and tells a
 * listener the outcome.
 */
public class PermissionActivityHelper {

    private final PermissionRequester requester;
    private Fragment fragment;

    @Inject
    public PermissionActivityHelper(PermissionRequester requester) {
        this.requester = requester;
    }

    /**
     * The attached fragment, or null once it is detached.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every failure, whatever its PermissionRequestFailed code, is heard as denied.
     */
    public void request(String permission, PermissionListener listener) {
        //noinspection ResultOfMethodCallIgnored
        requester.request(fragment, permission).subscribe(listener::onGranted, error -> listener.onDenied());
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        requester.onRequestPermissionsResult(requestCode, grantResults);
    }
}
