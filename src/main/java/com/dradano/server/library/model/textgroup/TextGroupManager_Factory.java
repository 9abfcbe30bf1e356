/*
 * Dagger factory for TextGroupManager: each get resolves both providers and builds a new manager
 * from them.
 */
package com.dradano.server.library.model.textgroup;

import com.dradano.server.library.application.LibraryApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextGroupManager_Factory implements Factory<TextGroupManager> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<ManualVariableProvider> providerProvider;

  public TextGroupManager_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<ManualVariableProvider> providerProvider) {
    this.applicationProvider = applicationProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public TextGroupManager get() {
    return new TextGroupManager(applicationProvider.get(), providerProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static TextGroupManager_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<ManualVariableProvider> providerProvider) {
    return new TextGroupManager_Factory(applicationProvider, providerProvider);
  }
}
