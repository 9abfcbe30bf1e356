/*
 * Builds an operation failure text, using the error's toString when it has no message, so an
 * exception without a message still shows its class.
 */
package com.dradano.server.library.service;

import android.content.Context;

import com.dradano.server.library.R;

public class EventMessage {

    public static String errorOperation(Context context, String operation, Throwable error) {
        final String message = error.getMessage();
        return context.getString(R.string.operation_x_error, operation, message != null ? message : error.toString());
    }
}
