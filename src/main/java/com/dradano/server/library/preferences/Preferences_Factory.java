/*
 * Dagger factory for Preferences: each get resolves the application provider, passes the
 * ServerControl provider on unresolved, and builds a new Preferences.
 */
package com.dradano.server.library.preferences;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerControl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<ServerControl> serverControlProvider;

  public Preferences_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> serverControlProvider) {
    this.applicationProvider = applicationProvider;
    this.serverControlProvider = serverControlProvider;
  }

  @Override
  public Preferences get() {
    return new Preferences(applicationProvider.get(), serverControlProvider);
  }

  // Stores both providers without resolving them.
  public static Preferences_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> serverControlProvider) {
    return new Preferences_Factory(applicationProvider, serverControlProvider);
  }
}
