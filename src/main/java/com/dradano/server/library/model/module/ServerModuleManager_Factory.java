/*
 * Dagger factory for ServerModuleManager: each get resolves the application and preferences
 * providers but passes the ServerControl provider on unresolved, so the control is looked up only
 * when the manager uses it.
 */
package com.dradano.server.library.model.module;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerModuleManager_Factory implements Factory<ServerModuleManager> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<ServerControl> controlProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  public ServerModuleManager_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> controlProvider, Provider<ServerPreferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.controlProvider = controlProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerModuleManager get() {
    return new ServerModuleManager(applicationProvider.get(), controlProvider, preferencesProvider.get());
  }

  /**
   * Wraps the three providers without resolving any of them.
   */
  public static ServerModuleManager_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<ServerControl> controlProvider, Provider<ServerPreferences> preferencesProvider) {
    return new ServerModuleManager_Factory(applicationProvider, controlProvider, preferencesProvider);
  }
}
