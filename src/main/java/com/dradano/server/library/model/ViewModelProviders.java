/*
 * Each get builds a ViewModelProvider for the owner with the shared factory. The owner's store
 * keeps the model, so repeated calls for the same owner and class return one instance.
 */
package com.dradano.server.library.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives screens their view models through the component's factory.
 */
public class ViewModelProviders {

    private final ViewModelFactory factory;

    public ViewModelProviders(final ViewModelFactory factory) {
        this.factory = factory;
    }

    public <T extends ViewModel> T get(final ViewModelStoreOwner owner, final Class<T> modelClass) {
        return new ViewModelProvider(owner, factory).get(modelClass);
    }
}
