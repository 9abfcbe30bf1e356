/*
 * Supplies ServerPreferences objects. create wraps the application, preferences and network
 * providers, and each get builds a new ServerPreferences from their current values in constructor
 * order. The factory holds only the providers, never a built instance.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerPreferences_Factory implements Factory<ServerPreferences> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Network> networkProvider;

  public ServerPreferences_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<Preferences> preferencesProvider, Provider<Network> networkProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ServerPreferences get() {
    // Each provider is asked once per call, so a provider that itself creates objects hands this
    // call fresh ones.
    return new ServerPreferences(applicationProvider.get(), preferencesProvider.get(), networkProvider.get());
  }

  public static ServerPreferences_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<Preferences> preferencesProvider, Provider<Network> networkProvider) {
    return new ServerPreferences_Factory(applicationProvider, preferencesProvider, networkProvider);
  }
}
