/*
 * Focuses the view, then asks the input method to show the soft keyboard for it; SHOW_IMPLICIT
 * makes this a request the system may decline.
 */
package com.dradano.server.library.service;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardControl {

    public static void show(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
