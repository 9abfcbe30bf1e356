package com.dradano.server.php.activity.preferences.factory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceFactoryRouterScript_Factory implements Factory<PreferenceFactoryRouterScript> {
  private static final PreferenceFactoryRouterScript_Factory INSTANCE = new PreferenceFactoryRouterScript_Factory();

  @Override
  public PreferenceFactoryRouterScript get() {
    return provideInstance();
  }

  public static PreferenceFactoryRouterScript provideInstance() {
    return new PreferenceFactoryRouterScript();
  }

  public static PreferenceFactoryRouterScript_Factory create() {
    return INSTANCE;
  }

  public static PreferenceFactoryRouterScript newPreferenceFactoryRouterScript() {
    return new PreferenceFactoryRouterScript();
  }
}
