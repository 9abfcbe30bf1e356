package com.dradano.server.library.form;

import android.content.Context;

public interface Validator {

    // Null or empty when the value passes.
    String getError(Context context, Object value);
}
