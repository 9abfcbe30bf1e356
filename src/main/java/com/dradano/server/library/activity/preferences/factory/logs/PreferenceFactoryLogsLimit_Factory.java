package com.dradano.server.library.activity.preferences.factory.logs;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceFactoryLogsLimit_Factory implements Factory<PreferenceFactoryLogsLimit> {
  private static final PreferenceFactoryLogsLimit_Factory INSTANCE = new PreferenceFactoryLogsLimit_Factory();

  @Override
  public PreferenceFactoryLogsLimit get() {
    return provideInstance();
  }

  public static PreferenceFactoryLogsLimit provideInstance() {
    return new PreferenceFactoryLogsLimit();
  }

  public static PreferenceFactoryLogsLimit_Factory create() {
    return INSTANCE;
  }

  public static PreferenceFactoryLogsLimit newPreferenceFactoryLogsLimit() {
    return new PreferenceFactoryLogsLimit();
  }
}
