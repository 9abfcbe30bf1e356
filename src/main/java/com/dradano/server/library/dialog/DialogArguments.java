package com.dradano.server.library.dialog;

import android.os.Bundle;

/**
 * A dialog's arguments, written into the bundle given to the dialog fragment.
 */
public interface DialogArguments {

    void toBundle(Bundle bundle);
}
