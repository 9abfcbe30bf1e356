package com.dradano.server.library.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradano.server.library.form.fields.FormField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of form fields. Each field is its own view holder, so every position has its own view
 * type and a holder is never bound to another field.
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

            @NonNull
            @Override
            public FormField onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return fields.get(viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull FormField holder, int position) {}

            @Override
            public int getItemCount() {
                return fields.size();
            }
        });
    }

    public void add(FormField... fields) {
        final int start = this.fields.size();
        Collections.addAll(this.fields, fields);
        //noinspection ConstantConditions
        getAdapter().notifyItemRangeInserted(start, fields.length);
    }

    /**
     * Every field is validated, so each shows its own errors; true when all pass.
     */
    public boolean validate() {
        boolean valid = true;
        for (FormField field: fields) {
            valid &= field.validate(getContext());
        }
        return valid;
    }

    /**
     * Field values by field name, in the order the fields were added.
     */
    public Map<String, Object> getValues() {
        final Map<String, Object> values = new LinkedHashMap<>();
        for (FormField field: fields) {
            values.put(field.getName(), field.getValue());
        }
        return values;
    }

    /**
     * Sets each field whose name the map holds.
     */
    @SuppressWarnings("unchecked")
    public void setValues(Map<String, ?> values) {
        for (FormField field: fields) {
            if (values.containsKey(field.getName())) {
                field.setValue(values.get(field.getName()));
            }
        }
    }
}
