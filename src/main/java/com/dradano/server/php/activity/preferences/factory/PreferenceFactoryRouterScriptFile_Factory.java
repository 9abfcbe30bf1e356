package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceFactoryRouterScriptFile_Factory implements Factory<PreferenceFactoryRouterScriptFile> {
  private final Provider<ServerPreferences> preferencesProvider;

  public PreferenceFactoryRouterScriptFile_Factory(Provider<ServerPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferenceFactoryRouterScriptFile get() {
    return provideInstance(preferencesProvider);
  }

  public static PreferenceFactoryRouterScriptFile provideInstance(Provider<ServerPreferences> preferencesProvider) {
    return new PreferenceFactoryRouterScriptFile(preferencesProvider.get());
  }

  public static PreferenceFactoryRouterScriptFile_Factory create(Provider<ServerPreferences> preferencesProvider) {
    return new PreferenceFactoryRouterScriptFile_Factory(preferencesProvider);
  }

  public static PreferenceFactoryRouterScriptFile newPreferenceFactoryRouterScriptFile(ServerPreferences preferences) {
    return new PreferenceFactoryRouterScriptFile(preferences);
  }
}
