/*
 * Lets an object write its values into a Bundle supplied by the caller.
 */
package com.dradano.server.library.dialog;

import android.os.Bundle;

public interface DialogArguments {

    void toBundle(Bundle bundle);
}
