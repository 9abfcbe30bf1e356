/*
 * A pager page where the user types a new directory name, checked before control goes back to the
 * directory chooser. The layout is inflated once and holds a form with one text field, which must
 * be non-empty and must pass ValidatorDirectoryCreate, bound to the same view model. Cancel always
 * calls viewModel.requestChooser(); Save does so through done() only when the form validates, so a
 * subclass can override done() to act on the value first. Each time the page becomes current, the
 * field is reset and the title is rebuilt from the view model's current directory. Nested
 * scrolling is on only while the page is current.
 */
package com.dradano.server.library.directorychooser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;

import com.dradano.server.library.R;
import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.ValidatorRequired;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldEditText;
import com.dradano.server.library.form.fields.FormFieldEditTextString;
import com.dradano.server.library.service.Utils;
import com.dradano.server.library.widget.pager.PagerPage;

import java.io.File;

class PageCreate implements PagerPage {

    final DirectoryChooserViewModel viewModel;
    final Button buttonSave;
    protected final Form form;
    protected final FormFieldEditText field;

    private final ViewGroup layout;
    private final TextView viewTitle;

    @SuppressLint("InflateParams")
    PageCreate(Context context, DirectoryChooserViewModel viewModel) {
        // Default field: a directory-name text field with a required check plus a directory check
        // that reads the same view model.
        this(context, viewModel, new FormFieldEditTextString(
                context, Fields.DIRECTORY_NAME
        ).addValidators(
                new ValidatorRequired(), new ValidatorDirectoryCreate(viewModel)
        ));
    }

    @SuppressLint("InflateParams")
    PageCreate(Context context, DirectoryChooserViewModel viewModel, FormFieldEditTextString field) {

        // Inflated with no parent, which the SuppressLint allows; the root is handed out later
        // through getView().
        layout = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.dialog_directory_chooser_create_page, null, false
        );
        this.viewModel = viewModel;
        form = layout.findViewById(R.id.form);
        // The same instance is stored and added to the form, so the reset in onPageMadeCurrent
        // acts on the field the form validates.
        form.add(this.field = field);

        viewTitle = layout.findViewById(R.id.title);

        layout.findViewById(R.id.button_cancel).setOnClickListener(view -> viewModel.requestChooser());

        buttonSave = layout.findViewById(R.id.button_save);
        // A failed validation leaves the user on this page; only a valid form reaches done().
        buttonSave.setOnClickListener(view -> {
            if (form.validate()) {
                done();
            }
        });
    }

    protected void done() {
        viewModel.requestChooser();
    }

    void setTitle(String path) {
        setTitle(path, R.string.create_directory_in);
    }

    @SuppressLint("StringFormatMatches")
    void setTitle(String path, @StringRes int stringId) {
        // Builds two lines parsed as HTML: the resource text, then the path in bold. For example,
        // path "/data" gives "<resource text><br /><b>/data</b>".
        viewTitle.setText(Utils.fromHtml(
                String.format("%1$s<br /><b>%2$s</b>", viewTitle.getContext().getString(stringId), path)
        ));
    }

    @Override
    public LiveData<CharSequence> getTitle() {
        // The page has no pager title; its heading is drawn in its own TextView through setTitle
        // instead.
        return null;
    }

    @Override
    public void onPageChangeAnimation(boolean current, boolean animating) {}

    @Override
    public void onPageMadeCurrent() {
        // Shows the keyboard, then drops errors and text from any earlier visit so each visit
        // starts blank.
        field.showKeyboard().clearErrors().setValue(null);
        final File directory = viewModel.getStateValue().getDirectory();
        // A null directory is shown as "/".
        setTitle(directory == null ? "/" : directory.getAbsolutePath());
        form.setNestedScrollingEnabled(true);
    }

    @Override
    public void onPageMadeInactive() {
        form.setNestedScrollingEnabled(false);
    }

    @Override
    public ViewGroup getView() {
        return layout;
    }
}
