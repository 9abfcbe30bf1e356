/*
 * Creates a new PreferenceFactoryRouterScriptFile on each get(), passing it the ServerPreferences
 * that the stored provider yields at that moment.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceFactoryRouterScriptFile_Factory implements Factory<PreferenceFactoryRouterScriptFile> {
  private final Provider<ServerPreferences> preferencesProvider;

  public PreferenceFactoryRouterScriptFile_Factory(Provider<ServerPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferenceFactoryRouterScriptFile get() {
    return new PreferenceFactoryRouterScriptFile(preferencesProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() is called.
   */
  public static PreferenceFactoryRouterScriptFile_Factory create(Provider<ServerPreferences> preferencesProvider) {
    return new PreferenceFactoryRouterScriptFile_Factory(preferencesProvider);
  }
}
