/*
 * Base dialog fragment that fills its @Inject members when attached. onAttach fetches the
 * component from the application context and passes it to inject, which subclasses override. It
 * also keeps a title and pushes each new one to the live dialog.
 */
package com.dradano.server.library.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.model.ViewModelProviders;
import com.dradano.server.php.dialog.Dialogs;

import javax.inject.Inject;

public class DialogView extends AppCompatDialogFragment {

    @Inject public ViewModelProviders viewModelProviders;
    @Inject public Dialogs dialogs;
    private CharSequence title;

    /**
     * Needs an attached context whose application object is a LibraryApplication; otherwise
     * requireContext or the cast throws.
     */
    public LibraryApplicationComponent getComponent() {
        return ((LibraryApplication) requireContext().getApplicationContext()).getComponent();
    }

    // Subclasses with own members override this, so the component's overload for them runs.
    protected void inject(LibraryApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach and before onCreateView, so the injected members are already
        // set when subclasses build their views.
        inject(getComponent());
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // requireDialog throws while no dialog exists. Subclasses call this from onCreateView, and
        // by then DialogFragment has already created the dialog.
        requireDialog().setTitle(title);
    }
}
