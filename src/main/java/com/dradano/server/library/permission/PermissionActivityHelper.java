/*
 * Lets a fragment ask for one runtime permission with listener callbacks instead of a Completable,
 * and forwards the fragment's permission result to the requester so a waiting request can finish.
 */
package com.dradano.server.library.permission;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

public class PermissionActivityHelper {

    private final PermissionRequester requester;

    @Inject
    public PermissionActivityHelper(PermissionRequester requester) {
        this.requester = requester;
    }

    // Every failure, whatever its PermissionRequestFailed code, is heard as denied.
    public void request(Fragment fragment, String permission, PermissionListener listener) {
        requester.request(fragment, permission).subscribe(listener::onGranted, error -> listener.onDenied());
    }

    /**
     * Must be called from the fragment's permission result callback; otherwise a request waiting
     * on the dialog never completes.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        requester.onRequestPermissionsResult(requestCode, grantResults);
    }
}
