/*
 * Supplies ServerDataActionBackup objects. create wraps four providers, and each get builds a new
 * action from the current application, preferences and document chooser. The ServerControl
 * provider is passed on as a provider without being resolved, so no ServerControl is obtained
 * while the action is built.
 */
package com.dradano.server.library.server.dataaction;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.service.documentchooser.DocumentChooser;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerDataActionBackup_Factory implements Factory<ServerDataActionBackup> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<ServerControl> serverControlProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  private final Provider<DocumentChooser> documentChooserProvider;

  public ServerDataActionBackup_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> serverControlProvider, Provider<ServerPreferences> preferencesProvider,
      Provider<DocumentChooser> documentChooserProvider) {
    this.applicationProvider = applicationProvider;
    this.serverControlProvider = serverControlProvider;
    this.preferencesProvider = preferencesProvider;
    this.documentChooserProvider = documentChooserProvider;
  }

  @Override
  public ServerDataActionBackup get() {
    // serverControlProvider goes in without get because the constructor takes a
    // Provider<ServerControl>; the other three providers are resolved now, once per call.
    return new ServerDataActionBackup(applicationProvider.get(), serverControlProvider,
        preferencesProvider.get(), documentChooserProvider.get());
  }

  public static ServerDataActionBackup_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> serverControlProvider, Provider<ServerPreferences> preferencesProvider,
      Provider<DocumentChooser> documentChooserProvider) {
    // Builds nothing itself; the providers are first asked for values when get runs.
    return new ServerDataActionBackup_Factory(applicationProvider, serverControlProvider,
        preferencesProvider, documentChooserProvider);
  }
}
