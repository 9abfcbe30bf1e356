/*
 * ViewModelProvider calls create when a store has no model of the requested class yet. The map
 * lookup uses the exact class, so a subclass of a mapped class is not found in it.
 */
package com.dradano.server.library.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dradano.server.library.application.LibraryApplication;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates the view models that the component maps by class, and the others as Android view models.
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final LibraryApplication application;
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    @Inject
    public ViewModelFactory(
            final LibraryApplication application,
            final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers
    ) {
        this.application = application;
        this.providers = providers;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        final Provider<ViewModel> provider = providers.get(modelClass);
        if (provider == null) {
            // Unmapped classes need a constructor that AndroidViewModelFactory can use, such as
            // the Application-taking one in DirectoryChooserViewModel.
            return new ViewModelProvider.AndroidViewModelFactory(application).create(modelClass);
        }
        // The unchecked cast holds when each entry's provider gives an instance of its key class.
        return (T) provider.get();
    }
}
