/*
 * A form of setting fields: each add fills a field with a value read from Preferences and queues a
 * write-back. store() runs those write-backs in adding order, saving each field's current value.
 */
package com.dradano.server.library.activity.preferences.factory;

import android.content.Context;

import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.FieldValue;
import com.dradano.server.library.form.fields.FormField;
import com.dradano.server.library.form.fields.FormFieldCheckbox;
import com.dradano.server.library.form.fields.FormFieldSpinner;
import com.dradano.server.library.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings form: each field shows its stored value until store() stores the field's value.
 */
public class PreferenceList extends Form {

    public final Preferences preferences;
    /**
     * One write-back per added field, kept in the order the fields were added.
     */
    private final List<Runnable> stores = new ArrayList<>();

    public PreferenceList(final Context context, final Preferences preferences) {
        super(context);
        this.preferences = preferences;
    }

    public <V> void add(final FormField<?, V> formField, final Field<V> field, final V value) {
        formField.setValue(value);
        add(formField);
        // The lambda reads getValue() only when store() runs, so any edits made in between are
        // what get saved.
        stores.add(() -> preferences.set(field, formField.getValue()));
    }

    public void addCheckbox(final Field<Boolean> field) {
        add(new FormFieldCheckbox(getContext(), field), field, preferences.get(field));
    }

    public void addSpinner(final Field<FieldValue> field, final FieldValue[] values) {
        add(new FormFieldSpinner<>(getContext(), field, values), field, preferences.get(field, values));
    }

    /**
     * Nothing is taken off the queue, so a second call writes every field again with its current
     * value.
     */
    public void store() {
        for (Runnable store : stores) {
            store.run();
        }
    }
}
