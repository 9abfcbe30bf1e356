/*
 * A base for fields backed by a Material text input. The field title becomes the hint and the
 * summary becomes helper text. Subclasses convert between the text and the typed value through
 * fromValue and toValue, which every read and write goes through. Validation shows the first error
 * on the layout, and chainable helpers move the cursor or show the keyboard.
 */
package com.dradano.server.library.form.fields;

import android.content.Context;
import android.view.LayoutInflater;

import com.dradano.server.library.R;
import com.dradano.server.library.service.KeyboardControl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings({"unused", "unchecked", "UnusedReturnValue"}
)
public abstract class FormFieldEditText<T extends FormFieldEditText<T, V>, V> extends FormField<T, V> {

    protected final TextInputEditText input;
    private final TextInputLayout layout;


    protected FormFieldEditText(Context context, Field field) {
        super(LayoutInflater.from(context).inflate(
                R.layout.form_field_edit_text, null, false
        ), field);

        layout = (TextInputLayout) itemView;
        input = itemView.findViewById(R.id.field);

        layout.setHint(field.getTitle(context));
        layout.setHelperText(field.getSummary(context));

        // This calls the subclass's fromValue before the subclass constructor body has run, so
        // fromValue must not rely on the subclass's own fields. The default is cast unchecked to
        // V.
        setValue((V) field.defaultValue);
    }

    @Override
    public boolean validate(Context context) {
        final boolean result = super.validate(context);
        layout.setError(getErrorMain());
        return result;
    }

    @Override
    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    @Override
    public T setValue(V value) {
        input.setText(fromValue(value));
        return (T) this;
    }

    @Override
    public V getValue() {
        // Each read parses the current text again; no value is cached.
        return toValue(input.getText().toString());
    }

    protected abstract String fromValue(V value);
    protected abstract V toValue(String value);

    public T cursorToEnd() {
        final int length = input.getText().length();
        // Equal start and end put a bare cursor after the last character, with nothing selected.
        input.setSelection(length, length);
        return (T) this;
    }

    public T showKeyboard() {
        // Posted to the view's queue so the keyboard is requested after the current UI work has
        // finished, not during it.
        input.post(() -> KeyboardControl.show(input));
        return (T) this;
    }
}
