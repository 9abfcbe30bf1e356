package com.dradano.server.library.directorychooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.ViewModelProviders;
import com.dradano.server.library.service.EventMessage;
import com.dradano.server.library.widget.pager.Pager;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Dialog choosing the server's document root (Fields.DOCUMENT_ROOT), with a page to create a
 * directory in the browsed one.
 */
public class DirectoryChooserViewFragment extends AppCompatDialogFragment {

    @Inject public ViewModelProviders viewModelProviders;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireContext();
        final DirectoryChooserViewModel viewModel = viewModelProviders.get(this, DirectoryChooserViewModel.class);
        final Pager pager = (Pager) inflater.inflate(R.layout.dialog_directory_chooser, container, false);
        final PageChooser chooser = new PageChooser(context, viewModel, this::dismiss);
        final PageCreate create = new PageCreate(context, viewModel) {
            @Override
            protected void done() {
                try {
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
            chooser.update();
            pager.setCurrentItem(state.page);
        });
        requireDialog().setTitle(R.string.directory_chooser_title);
        return pager;
    }
}
