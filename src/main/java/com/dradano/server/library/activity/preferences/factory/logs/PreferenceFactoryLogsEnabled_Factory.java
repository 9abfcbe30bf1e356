package com.dradano.server.library.activity.preferences.factory.logs;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceFactoryLogsEnabled_Factory implements Factory<PreferenceFactoryLogsEnabled> {
  private static final PreferenceFactoryLogsEnabled_Factory INSTANCE = new PreferenceFactoryLogsEnabled_Factory();

  @Override
  public PreferenceFactoryLogsEnabled get() {
    return provideInstance();
  }

  public static PreferenceFactoryLogsEnabled provideInstance() {
    return new PreferenceFactoryLogsEnabled();
  }

  public static PreferenceFactoryLogsEnabled_Factory create() {
    return INSTANCE;
  }

  public static PreferenceFactoryLogsEnabled newPreferenceFactoryLogsEnabled() {
    return new PreferenceFactoryLogsEnabled();
  }
}
