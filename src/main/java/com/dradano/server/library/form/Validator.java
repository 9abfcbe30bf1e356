package com.dradano.server.library.form;

import android.content.Context;

/**
 * Checks one form field value.
 */
public interface Validator {

    /**
     * The error to show for the value; null or empty when it passes.
     */
    String getError(Context context, Object value);
}
