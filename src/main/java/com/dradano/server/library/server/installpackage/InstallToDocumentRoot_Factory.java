/*
 * Supplies InstallToDocumentRoot objects. create wraps a ServerPreferences provider, and each get
 * builds a new installer from that provider's current value. The factory keeps no instance between
 * calls.
 */
package com.dradano.server.library.server.installpackage;

import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallToDocumentRoot_Factory implements Factory<InstallToDocumentRoot> {
  private final Provider<ServerPreferences> preferencesProvider;

  public InstallToDocumentRoot_Factory(Provider<ServerPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InstallToDocumentRoot get() {
    return new InstallToDocumentRoot(preferencesProvider.get());
  }

  public static InstallToDocumentRoot_Factory create(Provider<ServerPreferences> preferencesProvider) {
    return new InstallToDocumentRoot_Factory(preferencesProvider);
  }
}
