package com.dradano.server.library.form.fields;

import android.content.Context;

/**
 * A named value: its name is the key it is stored under, title and summary are string resources
 * (0 for none).
 */
@SuppressWarnings("WeakerAccess")
public class Field<V> {

    public final String name;
    public final V defaultValue;
    private final int title;
    private final int summary;


    public Field(String name) {
        this(name, 0, 0, null);
    }

    public Field(String name, V defaultValue) {
        this(name, 0, 0, defaultValue);
    }

    public Field(String name, int title, int summary) {
        this(name, title, summary, null);
    }

    public Field(String name, int title, int summary, V defaultValue) {
        this.name = name;
        this.title = title;
        this.summary = summary;
        this.defaultValue = defaultValue;
    }

    public String getTitle(Context context) {
        return title == 0 ? null : context.getString(title);
    }

    public String getSummary(Context context) {
        return summary == 0 ? null : context.getString(summary);
    }
}
