/*
 * Builds Log through dagger's Factory interface. get resolves the preferences and the application
 * right away but passes the filesystem provider itself, not a value from it. create is static
 * shorthand for the constructor.
 */
package com.dradano.server.library.model.log;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerFilesystem;
import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Log_Factory implements Factory<Log> {
  private final Provider<ServerPreferences> preferencesProvider;

  private final Provider<ServerFilesystem> filesystemProvider;

  private final Provider<LibraryApplication> applicationProvider;

  public Log_Factory(Provider<ServerPreferences> preferencesProvider,
      Provider<ServerFilesystem> filesystemProvider,
      Provider<LibraryApplication> applicationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.filesystemProvider = filesystemProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Log get() {
    // Every call makes a new Log.
    return new Log(preferencesProvider.get(), filesystemProvider, applicationProvider.get());
  }

  public static Log_Factory create(Provider<ServerPreferences> preferencesProvider,
      Provider<ServerFilesystem> filesystemProvider,
      Provider<LibraryApplication> applicationProvider) {
    return new Log_Factory(preferencesProvider, filesystemProvider, applicationProvider);
  }
}
