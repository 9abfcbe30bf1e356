/*
 * Lays out form fields in a vertical list and works on them as a group. add appends fields,
 * validate checks all of them, and getValues and setValues read or write values by field name.
 * Nothing is inflated here: each field is its own view holder, so its view is created once and
 * binding does nothing.
 */
package com.dradano.server.library.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradano.server.library.form.fields.FormField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of form fields. Each field is its own view holder, so each position has its own view type.
 */
public class Form extends RecyclerView {

    private final List<FormField> fields = new ArrayList<>();

    public Form(Context context) {
        this(context, null);
    }

    public Form(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<FormField>() {

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public FormField onCreateViewHolder(ViewGroup parent, int viewType) {
                // The view type equals the position, so this returns the field at that position.
                return fields.get(viewType);
            }

            @Override
            public void onBindViewHolder(FormField holder, int position) {}

            @Override
            public int getItemCount() {
                return fields.size();
            }
        });
    }

    public void add(FormField... fields) {
        Collections.addAll(this.fields, fields);
        // The new range starts after the fields already present. Adding 2 fields to a form of 3
        // notifies positions 3 and 4.
        getAdapter().notifyItemRangeInserted(this.fields.size() - fields.length, fields.length);
    }

    // Not short-circuited: every field shows its errors.
    public boolean validate() {
        boolean valid = true;
        for (FormField field: fields) {
            valid &= field.validate(getContext());
        }
        return valid;
    }

    /**
     * Keys keep the fields' order. If two fields share a name, the later field's value wins.
     */
    public Map<String, Object> getValues() {
        final Map<String, Object> values = new LinkedHashMap<>();
        for (FormField field: fields) {
            values.put(field.getName(), field.getValue());
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public void setValues(Map<String, ?> values) {
        for (FormField field: fields) {
            if (values.containsKey(field.getName())) {
                field.setValue(values.get(field.getName()));
            }
        }
    }
}
