/*
 * Supplies ServerControlNetwork objects. get takes the network and preferences values from their
 * providers at that moment and builds a new instance, keeping none between calls.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.model.manager.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerControlNetwork_Factory implements Factory<ServerControlNetwork> {
  private final Provider<Network> networkProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  public ServerControlNetwork_Factory(Provider<Network> networkProvider,
      Provider<ServerPreferences> preferencesProvider) {
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerControlNetwork get() {
    // The provider values are read in constructor order: network first, then preferences.
    return new ServerControlNetwork(networkProvider.get(), preferencesProvider.get());
  }

  public static ServerControlNetwork_Factory create(Provider<Network> networkProvider,
      Provider<ServerPreferences> preferencesProvider) {
    // Only wraps the two providers; nothing is built until get is called.
    return new ServerControlNetwork_Factory(networkProvider, preferencesProvider);
  }
}
