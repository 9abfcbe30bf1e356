/*
 * Dagger factory for PreferenceFactoryApplicationPhp: it keeps one provider per constructor
 * argument and, in get, asks each provider for a value and builds a new instance.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.generic.PreferenceFactoryGroupGeneric;
import com.dradano.server.library.activity.preferences.factory.logs.PreferenceFactoryGroupLogs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceFactoryApplicationPhp_Factory implements Factory<PreferenceFactoryApplicationPhp> {
  private final Provider<PreferenceFactoryGroupGeneric> genericProvider;

  private final Provider<PreferenceFactoryGroupLogs> logsProvider;

  private final Provider<PreferenceFactoryGroupPhp> phpProvider;

  public PreferenceFactoryApplicationPhp_Factory(Provider<PreferenceFactoryGroupGeneric> genericProvider, Provider<PreferenceFactoryGroupLogs> logsProvider, Provider<PreferenceFactoryGroupPhp> phpProvider) {
    this.genericProvider = genericProvider;
    this.logsProvider = logsProvider;
    this.phpProvider = phpProvider;
  }

  @Override
  public PreferenceFactoryApplicationPhp get() {
    // Arguments go in constructor order, generic, logs, php; get keeps no instance of its own, so
    // each call gives a new object.
    return new PreferenceFactoryApplicationPhp(genericProvider.get(), logsProvider.get(), phpProvider.get());
  }

  public static PreferenceFactoryApplicationPhp_Factory create(Provider<PreferenceFactoryGroupGeneric> genericProvider, Provider<PreferenceFactoryGroupLogs> logsProvider, Provider<PreferenceFactoryGroupPhp> phpProvider) {
    // Only stores the providers; nothing is fetched from them until get.
    return new PreferenceFactoryApplicationPhp_Factory(genericProvider, logsProvider, phpProvider);
  }
}
