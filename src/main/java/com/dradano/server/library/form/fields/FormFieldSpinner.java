/*
 * A form field that picks one FieldValue from a fixed array shown in a Spinner. The adapter holds
 * only titles, and the values array runs parallel to it, so spinner position i means values[i].
 * setValue finds a position by matching the id, and getValue indexes the array by the selected
 * position.
 */
package com.dradano.server.library.form.fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dradano.server.library.R;

@SuppressWarnings("WeakerAccess")
public class FormFieldSpinner<T extends FieldValue> extends FormField<FormFieldSpinner<T>, T> {

    private final Context context;
    private final Spinner input;
    private final ArrayAdapter<CharSequence> adapter;
    private T[] values;


    @SafeVarargs
    public FormFieldSpinner(Context context, Field<T> field, T... valueList) {
        //noinspection ConstantConditions
        super(LayoutInflater.from(context).inflate(
                R.layout.form_field_spinner, null, false
        ), field);

        final FormFieldSpinnerLayout layout = (FormFieldSpinnerLayout) itemView;
        this.context = context;
        input = itemView.findViewById(R.id.input);
        layout.setLabel(field.getTitle(context));
        layout.setHelperText(field.getSummary(context));

        adapter = layout.createListAdapter();
        input.setAdapter(adapter);

        // The values must be in place before setValue, which scans them to find the default's
        // position.
        setValues(valueList);
        setValue(field.defaultValue);
    }

    @Override
    public FormFieldSpinner<T> setValue(T value) {
        input.setSelection(getValuePosition(value));
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    /**
     * Rebuilds the titles in array order and replaces the array, keeping the two lists aligned by
     * position.
     */
    public FormFieldSpinner<T> setValues(T[] valueList) {
        adapter.clear();
        for (FieldValue value: valueList) {
            adapter.add(value.getTitle(context));
        }
        values = valueList;
        return this;
    }

    @Override
    public T getValue() {
        // This needs a selected item, so the value list must not be empty.
        return values[input.getSelectedItemPosition()];
    }

    /**
     * Matches by id, not by reference. A null value or an unknown id gives position 0; for
     * example, id 10 in LOGS_LIMIT_VALUES gives 5.
     */
    private int getValuePosition(T value) {
        if (value != null) {
            for (int i = 0, count = values.length; i < count; i++) {
                if (values[i].id == value.id) {
                    return i;
                }
            }
        }
        return 0;
    }
}
