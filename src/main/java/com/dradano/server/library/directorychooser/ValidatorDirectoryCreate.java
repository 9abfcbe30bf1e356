package com.dradano.server.library.directorychooser;

import android.content.Context;

import com.dradano.server.library.R;
import com.dradano.server.library.form.Validator;

import java.io.File;

/**
 * Fails a directory name that cannot be created in the browsed directory: it exists already, or
 * the browsed directory cannot be written. An empty name is left to ValidatorRequired.
 */
public class ValidatorDirectoryCreate implements Validator {

    private final DirectoryChooserViewModel viewModel;

    public ValidatorDirectoryCreate(DirectoryChooserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String getError(Context context, Object value) {
        if (value == null || value.toString().isEmpty()) {
            return null;
        }
        final File directory = viewModel.getStateValue().getDirectory();
        if (new File(directory, value.toString()).exists()) {
            return context.getString(R.string.directory_exists);
        }
        return directory.canWrite() ? null : context.getString(R.string.directory_cannot_create);
    }
}
