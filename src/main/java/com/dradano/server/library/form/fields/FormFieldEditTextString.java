package com.dradano.server.library.form.fields;

import android.content.Context;

/**
 * An edit-text form field for plain strings; both conversions return the string unchanged.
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
