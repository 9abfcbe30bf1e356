package com.dradano.server.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.model.ViewModelProviders;
import com.dradano.server.php.dialog.Dialogs;

import javax.inject.Inject;

/**
 * Base of the app's dialogs: injected when attached, with a title that can be set at any time.
 */
public class DialogView extends AppCompatDialogFragment {

    @Inject public ViewModelProviders viewModelProviders;
    @Inject public Dialogs dialogs;
    private CharSequence title;

    public LibraryApplicationComponent getComponent() {
        return ((LibraryApplication) requireContext().getApplicationContext()).getComponent();
    }

    /**
     * Subclasses with members of their own override this with the same body, so the component's
     * overload for their type is called.
     */
    protected void inject(LibraryApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inject(getComponent());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (title != null) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }
}
