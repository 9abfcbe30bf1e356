/*
 * Callback reporting whether a permission request was granted or denied.
 */
package com.dradano.server.library.permission;

public interface PermissionListener {
    void onGranted();
    void onDenied();
}
