/*
 * Builds ViewModelFactory instances through dagger's Factory interface. Each get asks both
 * providers for their current values and then calls the constructor, so the application and the
 * map are read at that moment, not when this object is made. create is static shorthand for the
 * constructor.
 */
package com.dradano.server.library.model;

import androidx.lifecycle.ViewModel;

import com.dradano.server.library.application.LibraryApplication;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public ViewModelFactory_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.applicationProvider = applicationProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(applicationProvider.get(), providersProvider.get());
  }

  public static ViewModelFactory_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new ViewModelFactory_Factory(applicationProvider, providersProvider);
  }
}
