/*
 * Reads and writes settings in a private SharedPreferences file named "preferences", keyed by each
 * Field's name. Plain values go through get(Field) and set, with string arrays stored as string
 * sets. Choice fields store only a FieldValue id. get(Field, FieldValue[]) reads them back by
 * matching that id against the caller's list of values.
 */
package com.dradano.server.library.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.FieldValue;
import com.dradano.server.library.server.ServerControl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Application settings, each stored under its field's name.
 */
@Singleton
public class Preferences {

    private final SharedPreferences preferences;

    @Inject
    public Preferences(final LibraryApplication application, final Provider<ServerControl> serverControl) {
        this.preferences = application.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, String and String[] values; the field's default when unset.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(final Field<T> field) {
        // The stored value's type, not the field's declared type, decides what is returned. A
        // mismatch shows up only as a cast failure where the caller uses the value.
        final Object value = preferences.getAll().get(field.name);
        if (value instanceof Set) {
            // String sets come back as arrays in the set's order, not the order written.
            return (T) ((Set<String>) value).toArray(new String[0]);
        }
        return value == null ? field.defaultValue : (T) value;
    }

    /**
     * The value of the given list whose id is stored; the field's default when unset or unknown.
     */
    public FieldValue get(final Field<FieldValue> field, final FieldValue[] values) {
        // When unset, the default's id, or -1 without a default, is used for the lookup. For
        // example, a stored 3 against values with ids 1 and 2 returns the field's default.
        final int id = preferences.getInt(field.name, field.defaultValue == null ? -1 : field.defaultValue.id);
        for (FieldValue value : values) {
            if (value.id == id) {
                return value;
            }
        }
        return field.defaultValue;
    }

    /**
     * A null value removes the setting, so the default applies again.
     */
    public <T> void set(final Field<T> field, final T value) {
        // The type checks go Boolean, Integer, FieldValue, String[], then toString for anything
        // else. A FieldValue is kept as its id, and a Long becomes a string.
        final SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(field.name);
        } else if (value instanceof Boolean) {
            editor.putBoolean(field.name, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(field.name, (Integer) value);
        } else if (value instanceof FieldValue) {
            editor.putInt(field.name, ((FieldValue) value).id);
        } else if (value instanceof String[]) {
            // Set storage loses order and duplicates: {"b", "a", "b"} reads back as two entries in
            // any order.
            editor.putStringSet(field.name, new HashSet<>(Arrays.asList((String[]) value)));
        } else {
            editor.putString(field.name, value.toString());
        }
        // commit writes synchronously, blocking the calling thread until the write is done.
        editor.commit();
    }
}
