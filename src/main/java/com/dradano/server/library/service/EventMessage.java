package com.dradano.server.library.service;

import android.content.Context;

import com.dradano.server.library.R;

/**
 * Texts of messages shown to the user.
 */
public class EventMessage {

    /**
     * "<operation> failed: <reason>"; the reason is the error's message, or the error itself when
     * it has none.
     */
    public static String errorOperation(Context context, String operation, Throwable error) {
        final String message = error.getMessage();
        return context.getString(R.string.operation_x_error, operation, message != null ? message : error.toString());
    }
}
