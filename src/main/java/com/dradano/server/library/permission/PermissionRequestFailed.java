/*
 * Checked exception whose int code tells why a permission request failed; the constants define
 * codes 0 through 4.
 */
package com.dradano.server.library.permission;

class PermissionRequestFailed extends Exception {

    static final int ACTIVITY_NOT_AVAILABLE = 0;
    static final int DENIED = 1;
    static final int DENIED_EXPLANATION_NEEDED = 2;
    static final int DENIED_ANOTHER_REQUEST_IN_PROGRESS = 3;
    static final int DENIED_INVALID_PERMISSION = 4;

    final public int code;

    PermissionRequestFailed(int code) {
        super();
        this.code = code;
    }

}
