package com.dradano.server.library.form.fields;

import android.content.Context;

/**
 * Text field whose value is the text itself.
 */
public class FormFieldEditTextString extends FormFieldEditText<FormFieldEditTextString, String> {

    public FormFieldEditTextString(Context context, Field<String> field) {
        super(context, field);
    }

    @Override
    protected String fromValue(String value) {
        return value;
    }

    @Override
    protected String toValue(String value) {
        return value;
    }
}
