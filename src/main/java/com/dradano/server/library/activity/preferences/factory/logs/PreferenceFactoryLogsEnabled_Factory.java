/*
 * Stateless Dagger factory: create() always returns the one shared factory, while each get()
 * builds a new PreferenceFactoryLogsEnabled.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import dagger.internal.Factory;

public final class PreferenceFactoryLogsEnabled_Factory implements Factory<PreferenceFactoryLogsEnabled> {
  private static final PreferenceFactoryLogsEnabled_Factory INSTANCE = new PreferenceFactoryLogsEnabled_Factory();

  @Override
  public PreferenceFactoryLogsEnabled get() {
    return new PreferenceFactoryLogsEnabled();
  }

  public static PreferenceFactoryLogsEnabled_Factory create() {
    return INSTANCE;
  }
}
