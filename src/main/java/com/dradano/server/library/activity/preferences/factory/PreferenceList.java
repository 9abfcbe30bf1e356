package com.dradano.server.library.activity.preferences.factory;

import android.content.Context;

import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.FormField;
import com.dradano.server.library.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of the settings screen, each showing its stored value, and what stores them.
 */
public class PreferenceList {

    public final Context context;
    public final Preferences preferences;
    public final List<FormField<?, ?>> fields = new ArrayList<>();
    private final List<Runnable> stores = new ArrayList<>();

    public PreferenceList(final Context context, final Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Shows the value and stores the field's value under the given field.
     */
    public <V> void add(final FormField<?, V> formField, final Field<V> field, final V value) {
        formField.setValue(value);
        fields.add(formField);
        addStore(() -> preferences.set(field, formField.getValue()));
    }

    public void addStore(final Runnable store) {
        stores.add(store);
    }

    public void store() {
        for (Runnable store : stores) {
            store.run();
        }
    }
}
