/*
 * Supplies CgiDownloader objects for injection. create wraps a ServerPreferences provider, and
 * each get builds a new CgiDownloader from the preferences that provider returns at that moment;
 * the factory keeps no instance itself.
 */
package com.dradano.server.library.server.cgi;

import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CgiDownloader_Factory implements Factory<CgiDownloader> {
  private final Provider<ServerPreferences> preferencesProvider;

  public CgiDownloader_Factory(Provider<ServerPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CgiDownloader get() {
    return new CgiDownloader(preferencesProvider.get());
  }

  public static CgiDownloader_Factory create(Provider<ServerPreferences> preferencesProvider) {
    return new CgiDownloader_Factory(preferencesProvider);
  }
}
