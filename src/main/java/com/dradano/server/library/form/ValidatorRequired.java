/*
 * Fails null, empty and whitespace-only values such as "  "; any other value passes with a null
 * error.
 */
package com.dradano.server.library.form;

import android.content.Context;

import com.dradano.server.library.R;

public class ValidatorRequired implements Validator {

    @Override
    public String getError(Context context, Object value) {
        return value == null || value.toString().trim().isEmpty() ?
                context.getString(R.string.validator_required) : null;
    }
}
