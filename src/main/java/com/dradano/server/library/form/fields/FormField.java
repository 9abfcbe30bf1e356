/*
 * A base class for one form input held as a RecyclerView.ViewHolder and tied to a Field. It keeps
 * the validators, the error messages from the last validation and one optional change listener.
 * Subclasses supply the view, value access and enabling, and call onChanged when the input
 * changes. T is the subclass's own type, so addValidators and clearErrors return it and calls can
 * be chained.
 */
package com.dradano.server.library.form.fields;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradano.server.library.form.Validator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class FormField<T extends FormField<T, V>, V> extends RecyclerView.ViewHolder {

    public interface OnChangedListener<T> {
        void onChanged(T value);
    }

    private List<String> errors = new LinkedList<>();
    private List<Validator> validators = new LinkedList<>();
    private OnChangedListener<V> listener = null;
    private Field field;


    protected FormField(View holder, Field field) {
        super(holder);
        // Every field row fills the parent's width and wraps its content height.
        holder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        this.field = field;
    }

    public String getName() {
        return field.name;
    }

    /**
     * There is only one listener; a new call replaces it, and null stops notifications.
     */
    public void setOnChangedListener(OnChangedListener<V> listener) {
        this.listener = listener;
    }

    protected void onChanged(V value) {
        if (listener != null) {
            listener.onChanged(value);
        }
    }

    public abstract T setValue(V value);
    public abstract V getValue();

    /**
     * Validators are appended in call order and duplicates are kept; all run on each validate.
     */
    public T addValidators(Validator... validators) {
        Collections.addAll(this.validators, validators);
        //noinspection unchecked
        return (T) this;
    }

    /**
     * Clears the old errors first so a fixed input doesn't keep a stale message. Each validator
     * gets the current value, and a null or empty result counts as a pass. If two of three
     * validators fail, both messages are kept in order and getErrorMain returns the first.
     */
    public boolean validate(Context context) {
        clearErrors();
        String error;
        for (Validator validator: validators) {
            if ((error = validator.getError(context, getValue())) != null && !error.isEmpty()) {
                errors.add(error);
            }
        }
        return isValid();
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public T clearErrors() {
        errors.clear();
        //noinspection unchecked
        return (T) this;
    }

    protected String[] getErrors() {
        return errors.toArray(new String[0]);
    }

    protected String getErrorMain() {
        return errors.isEmpty() ? null : errors.get(0);
    }

    public abstract void setEnabled(boolean enabled);
}
