/*
 * Builds a PreferenceFactoryGroupPhp on each get() from four providers stored at construction. The
 * three preference factories are resolved when get() runs, while the ServerControl provider is
 * handed over unresolved, so building the group does not create a ServerControl.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.modules.PreferenceFactoryModules;
import com.dradano.server.library.server.ServerControl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceFactoryGroupPhp_Factory implements Factory<PreferenceFactoryGroupPhp> {
  private final Provider<PreferenceFactoryModules> modulesProvider;

  private final Provider<PreferenceFactoryRouterScript> routerScriptProvider;

  private final Provider<PreferenceFactoryRouterScriptFile> routerScriptFileProvider;

  private final Provider<ServerControl> controlProvider;

  public PreferenceFactoryGroupPhp_Factory(Provider<PreferenceFactoryModules> modulesProvider, Provider<PreferenceFactoryRouterScript> routerScriptProvider, Provider<PreferenceFactoryRouterScriptFile> routerScriptFileProvider, Provider<ServerControl> controlProvider) {
    this.modulesProvider = modulesProvider;
    this.routerScriptProvider = routerScriptProvider;
    this.routerScriptFileProvider = routerScriptFileProvider;
    this.controlProvider = controlProvider;
  }

  @Override
  public PreferenceFactoryGroupPhp get() {
    // Nothing is cached here: every call constructs a new group and asks each of the three factory
    // providers again.
    return new PreferenceFactoryGroupPhp(modulesProvider.get(), routerScriptProvider.get(), routerScriptFileProvider.get(), controlProvider);
  }

  /**
   * Static entry used by the generated component; it only stores the providers, so none is
   * resolved until get() runs.
   */
  public static PreferenceFactoryGroupPhp_Factory create(Provider<PreferenceFactoryModules> modulesProvider, Provider<PreferenceFactoryRouterScript> routerScriptProvider, Provider<PreferenceFactoryRouterScriptFile> routerScriptFileProvider, Provider<ServerControl> controlProvider) {
    return new PreferenceFactoryGroupPhp_Factory(modulesProvider, routerScriptProvider, routerScriptFileProvider, controlProvider);
  }
}
