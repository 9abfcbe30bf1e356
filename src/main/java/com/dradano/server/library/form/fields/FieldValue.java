package com.dradano.server.library.form.fields;

import android.content.Context;

/**
 * One choice of a field: an id that is stored, and a title resource formatted with its arguments,
 * given as strings or as string resources.
 */
@SuppressWarnings("WeakerAccess")
public class FieldValue {

    public final int id;
    private final int title;
    private final Object[] arguments;


    public FieldValue(int id, int title) {
        this(id, title, new String[0]);
    }

    public FieldValue(int id, int title, String[] arguments) {
        this.id = id;
        this.title = title;
        this.arguments = arguments;
    }

    public FieldValue(int id, int title, int[] arguments) {
        this.id = id;
        this.title = title;
        this.arguments = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            this.arguments[i] = arguments[i];
        }
    }

    public String getTitle(Context context) {
        final Object[] values = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            values[i] = arguments[i] instanceof Integer ?
                    context.getString((Integer) arguments[i]) : arguments[i];
        }
        return context.getString(title, values);
    }
}
