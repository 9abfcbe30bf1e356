package com.dradano.server.library.form.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.server.library.R;

/**
 * Root of the spinner field: a label above the spinner and a helper text below it.
 */
public class FormFieldSpinnerLayout extends LinearLayout {

    public FormFieldSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(CharSequence label) {
        setText(R.id.label, label);
    }

    public void setHelperText(CharSequence text) {
        setText(R.id.helper, text);
    }

    /**
     * An empty adapter of titles for the spinner.
     */
    public ArrayAdapter<CharSequence> createListAdapter() {
        final ArrayAdapter<CharSequence> adapter =
                new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // A null text hides its view.
    private void setText(int id, CharSequence text) {
        final TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
