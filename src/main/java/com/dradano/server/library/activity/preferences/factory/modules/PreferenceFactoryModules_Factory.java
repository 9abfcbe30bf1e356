/*
 * Dagger factory that builds a new PreferenceFactoryModules on each get(), with the
 * ServerModuleManager its provider returns at that call; create() wraps the provider in a new
 * factory.
 */
package com.dradano.server.library.activity.preferences.factory.modules;

import com.dradano.server.library.model.module.ServerModuleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceFactoryModules_Factory implements Factory<PreferenceFactoryModules> {
  private final Provider<ServerModuleManager> managerProvider;

  public PreferenceFactoryModules_Factory(Provider<ServerModuleManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public PreferenceFactoryModules get() {
    return new PreferenceFactoryModules(managerProvider.get());
  }

  public static PreferenceFactoryModules_Factory create(Provider<ServerModuleManager> managerProvider) {
    return new PreferenceFactoryModules_Factory(managerProvider);
  }
}
