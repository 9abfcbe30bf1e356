/*
 * A linear layout behind a spinner form field. It sets the text of its child label and helper
 * views by id, and it creates adapters in the platform's spinner styles.
 */
package com.dradano.server.library.form.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.server.library.R;

public class FormFieldSpinnerLayout extends LinearLayout {

    public FormFieldSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(CharSequence label) {
        ((TextView) findViewById(R.id.label)).setText(label);
    }

    public void setHelperText(CharSequence text) {
        ((TextView) findViewById(R.id.helper)).setText(text);
    }

    /**
     * Items use the closed spinner's style, and the open list uses the dropdown style.
     */
    public ArrayAdapter<CharSequence> createListAdapter() {
        final ArrayAdapter<CharSequence> adapter =
                new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
