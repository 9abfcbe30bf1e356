/*
 * Rejects a new directory name when anything of that name already exists in the directory being
 * browsed, which it reads from the view model's current state. Otherwise it returns null, and the
 * name passes.
 */
package com.dradano.server.library.directorychooser;

import android.content.Context;

import com.dradano.server.library.R;
import com.dradano.server.library.form.Validator;

import java.io.File;

public class ValidatorDirectoryCreate implements Validator {

    private final DirectoryChooserViewModel viewModel;

    public ValidatorDirectoryCreate(DirectoryChooserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String getError(Context context, Object value) {
        return new File(viewModel.getStateValue().getDirectory(), value.toString()).exists() ?
                context.getString(R.string.directory_exists) : null;
    }
}
