/*
 * Stateless Dagger factory: create() always returns the one shared factory, while each get()
 * builds a new PreferenceFactoryLogsBackend.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import dagger.internal.Factory;

public final class PreferenceFactoryLogsBackend_Factory implements Factory<PreferenceFactoryLogsBackend> {
  private static final PreferenceFactoryLogsBackend_Factory INSTANCE = new PreferenceFactoryLogsBackend_Factory();

  @Override
  public PreferenceFactoryLogsBackend get() {
    return new PreferenceFactoryLogsBackend();
  }

  public static PreferenceFactoryLogsBackend_Factory create() {
    return INSTANCE;
  }
}
