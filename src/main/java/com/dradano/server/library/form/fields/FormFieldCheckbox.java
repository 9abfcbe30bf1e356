/*
 * A Boolean form field shown as a checkbox whose label puts the bold field title above its
 * summary. A tap anywhere on the row toggles the box, and each later change of the checked state,
 * whether from the user or from setValue, is passed to onChanged.
 */
package com.dradano.server.library.form.fields;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dradano.server.library.R;

public class FormFieldCheckbox extends FormField<FormFieldCheckbox, Boolean> {

    private final TextView label;
    private final AppCompatCheckBox input;


    public FormFieldCheckbox(Context context, Field<Boolean> field) {
        //noinspection ConstantConditions
        super(LayoutInflater.from(context).inflate(
                R.layout.form_field_checkbox, null, false
        ), field);

        input = itemView.findViewById(R.id.checkbox);
        label = itemView.findViewById(R.id.label);

        label.setText(Html.fromHtml("<b>"+field.getTitle(context)+"</b><br />"+field.getSummary(context)));
        // Runs before the change listener is attached below, so the starting value sends no
        // notification. The value must not be null, since setChecked takes a primitive boolean.
        setValue(field.defaultValue);

        // A tap on the whole row, not just the box, flips the state and so fires the listener
        // below.
        itemView.setOnClickListener(view -> input.toggle());
        input.setOnCheckedChangeListener((buttonView, isChecked) -> onChanged(isChecked));
    }

    @Override
    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    @Override
    public FormFieldCheckbox setValue(Boolean value) {
        input.setChecked(value);
        return this;
    }

    @Override
    public Boolean getValue() {
        return input.isChecked();
    }
}
