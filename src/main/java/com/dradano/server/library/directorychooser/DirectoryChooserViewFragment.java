/*
 * Shows the directory chooser as a pager with two pages: a list for browsing and picking a
 * directory, and a form for creating one. Both pages share one view model, and its state decides
 * which page is current and which directory the list shows. The pages only change that state
 * through the view model, and the observer set here redraws the chooser and turns the pager.
 */
package com.dradano.server.library.directorychooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.dialog.DialogView;
import com.dradano.server.library.service.EventMessage;
import com.dradano.server.library.widget.pager.Pager;

import java.io.IOException;

public class DirectoryChooserViewFragment extends DialogView {

    @Override
    protected void inject(LibraryApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireContext();
        final DirectoryChooserViewModel viewModel = viewModelProviders.get(this, DirectoryChooserViewModel.class);
        final Pager pager = new Pager(context, null);
        final PageChooser chooser = new PageChooser(context, viewModel, this::dismiss);
        final PageCreate create = new PageCreate(context, viewModel) {
            @Override
            protected void done() {
                try {
                    // The directory is created inside the one being browsed. On success the view
                    // model switches to the chooser page at the new directory. On failure the
                    // error is shown as a toast and the create page stays.
                    viewModel.createDirectory((String) field.getValue());
                } catch (IOException e) {
                    Toast.makeText(context, EventMessage.errorOperation(
                            context, context.getString(R.string.directory_create), e
                    ), Toast.LENGTH_LONG).show();
                }
            }
        };
        pager.setPages(chooser, create);
        viewModel.getState().observe(this, state -> {
            chooser.update(state.getDirectory());
            pager.setCurrentItem(state.page);
        });
        setTitle(getString(R.string.directory_chooser_title));
        return pager;
    }
}
