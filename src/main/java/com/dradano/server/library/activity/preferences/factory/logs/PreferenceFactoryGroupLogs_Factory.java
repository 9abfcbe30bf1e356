/*
 * Dagger factory that builds a new PreferenceFactoryGroupLogs on each get(). It keeps one provider
 * per child factory and queries all three at that call. It passes them in the order enabled,
 * backend, limit, which is also the order their fields appear on screen.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceFactoryGroupLogs_Factory implements Factory<PreferenceFactoryGroupLogs> {
  private final Provider<PreferenceFactoryLogsEnabled> enabledProvider;

  private final Provider<PreferenceFactoryLogsBackend> backendProvider;

  private final Provider<PreferenceFactoryLogsLimit> limitProvider;

  public PreferenceFactoryGroupLogs_Factory(Provider<PreferenceFactoryLogsEnabled> enabledProvider, Provider<PreferenceFactoryLogsBackend> backendProvider, Provider<PreferenceFactoryLogsLimit> limitProvider) {
    this.enabledProvider = enabledProvider;
    this.backendProvider = backendProvider;
    this.limitProvider = limitProvider;
  }

  @Override
  public PreferenceFactoryGroupLogs get() {
    return new PreferenceFactoryGroupLogs(enabledProvider.get(), backendProvider.get(), limitProvider.get());
  }

  public static PreferenceFactoryGroupLogs_Factory create(Provider<PreferenceFactoryLogsEnabled> enabledProvider, Provider<PreferenceFactoryLogsBackend> backendProvider, Provider<PreferenceFactoryLogsLimit> limitProvider) {
    return new PreferenceFactoryGroupLogs_Factory(enabledProvider, backendProvider, limitProvider);
  }
}
