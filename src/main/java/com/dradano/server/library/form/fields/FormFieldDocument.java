/*
 * A form field whose value is a DocumentChooserResult, picked through a DocumentChooser rather
 * than typed. It reuses the text-input layout but makes the text non-focusable, so a tap opens the
 * chooser instead. The chooser either creates a document to write, with a suggested name, or opens
 * one by MIME type. A successful pick replaces the value and the shown filename and notifies the
 * listener. Validation messages appear on the layout's error line.
 */
package com.dradano.server.library.form.fields;

import android.content.Context;
import android.view.LayoutInflater;

import com.dradano.server.library.R;
import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.library.service.documentchooser.DocumentChooserResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

@SuppressWarnings("UnusedReturnValue")
public class FormFieldDocument extends FormField<FormFieldDocument, DocumentChooserResult> {

    private DocumentChooserResult value = null;

    private final TextInputLayout layout;
    private final TextInputEditText input;
    private final DocumentChooser documentChooser;


    public FormFieldDocument(Context context, Field field, DocumentChooser documentChooser,
                             boolean write, String mimeType, String name, String hint) {

        //noinspection ConstantConditions
        super(LayoutInflater.from(context).inflate(
                R.layout.form_field_edit_text, null, false
        ), field);

        this.documentChooser = documentChooser;

        layout = (TextInputLayout) itemView;
        input = itemView.findViewById(R.id.field);

        // The value field has just been set to null, so the result is always null here and the
        // text starts empty.
        final DocumentChooserResult result = getValue();

        // The hint parameter is reused to hold the label: the title plus the hint in parentheses,
        // for example "Title (csv)", or just the title when hint is null.
        hint = field.getTitle(context)+(hint == null ? "" : " ("+hint+")");
        layout.setHint(hint);
        layout.setHelperText(field.getSummary(context));

        // Not focusable, so no keyboard appears and the tap is handled only by the chooser click
        // listener.
        input.setFocusable(false);
        input.setText(result != null ? result.getFilename(context, name) : null);
        input.setOnClickListener(view -> onClick(context, write, mimeType, name));
    }

    @Override
    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    @Override
    public boolean validate(Context context) {
        // Shows the first error under the input, or clears it when getErrorMain returns null.
        final boolean result = super.validate(context);
        layout.setError(getErrorMain());
        return result;
    }

    @Override
    public FormFieldDocument setValue(DocumentChooserResult value) {
        // Only stores the value; the shown filename changes only after a pick in onClick.
        this.value = value;
        return this;
    }

    @Override
    public DocumentChooserResult getValue() {
        return value;
    }

    /**
     * On success both the value and the shown filename are replaced, and the listener is told.
     * Errors, including a cancelled chooser, are ignored and the previous value stays.
     */
    private void onClick(Context context, boolean write, String mimeType, String name) {
        createObserver(write, mimeType, name).subscribe(new DisposableSingleObserver<DocumentChooserResult>() {

            @Override
            public void onSuccess(DocumentChooserResult result) {
                FormFieldDocument.this.setValue(result);
                input.setText(result.getFilename(context, name));
                onChanged(result);
            }

            @Override
            public void onError(Throwable e) {}
        });
    }

    private Single<DocumentChooserResult> createObserver(boolean write, String mimeType, String name) {
        // Writing passes both the MIME type and the suggested name; opening uses only the MIME
        // type, so name is used there only for the shown filename.
        return write ?
                documentChooser.requestDocumentWrite(mimeType, name) :
                documentChooser.requestDocumentOpen(mimeType);
    }
}
