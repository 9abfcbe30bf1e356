/*
 * Composes setting factories: create adds an optional title label, then lets each child factory
 * add its fields to the same list, in array order.
 */
package com.dradano.server.library.activity.preferences.factory;

import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.FormFieldLabel;

/**
 * A title (none when 0) followed by the settings of its factories.
 */
public class PreferenceFactoryGroup implements PreferenceFactory {

    private final int title;
    private final PreferenceFactory[] factories;

    public PreferenceFactoryGroup(final int title, final PreferenceFactory... factories) {
        this.title = title;
        this.factories = factories;
    }

    @Override
    public void create(final PreferenceList list) {
        if (title != 0) {
            // Every group title label uses the field name "group"; its value is the resolved title
            // string.
            list.add(new FormFieldLabel(list.getContext(), new Field<>("group")).setValue(list.getContext().getString(title)));
        }
        for (PreferenceFactory factory : factories) {
            factory.create(list);
        }
    }
}
