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
    return provideInstance(applicationProvider, serverControlProvider);
  }

  public static Preferences provideInstance(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> serverControlProvider) {
    // The server control is handed on as its provider: it is part of a cycle back to Preferences.
    return new Preferences(applicationProvider.get(), serverControlProvider);
  }

  public static Preferences_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> serverControlProvider) {
    return new Preferences_Factory(applicationProvider, serverControlProvider);
  }

  public static Preferences newPreferences(LibraryApplication application,
      Provider<ServerControl> serverControl) {
    return new Preferences(application, serverControl);
  }
}
