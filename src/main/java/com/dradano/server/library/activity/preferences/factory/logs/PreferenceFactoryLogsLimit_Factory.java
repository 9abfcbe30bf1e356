/*
 * Stateless Dagger factory: create() always returns the one shared instance; each get() builds a
 * new PreferenceFactoryLogsLimit.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import dagger.internal.Factory;

public final class PreferenceFactoryLogsLimit_Factory implements Factory<PreferenceFactoryLogsLimit> {
  private static final PreferenceFactoryLogsLimit_Factory INSTANCE = new PreferenceFactoryLogsLimit_Factory();

  @Override
  public PreferenceFactoryLogsLimit get() {
    return new PreferenceFactoryLogsLimit();
  }

  public static PreferenceFactoryLogsLimit_Factory create() {
    return INSTANCE;
  }
}
