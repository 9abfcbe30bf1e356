/*
 * Supplies ServerControlForeground objects for injection. Each call of get asks the three
 * providers for their current values and passes them to a new ServerControlForeground. create is
 * the static way to wrap the providers into a factory. The order in get must match the
 * constructor: application, install package manager, then network.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.manager.InstallPackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerControlForeground_Factory implements Factory<ServerControlForeground> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<InstallPackageManager> installPackageManagerProvider;

  private final Provider<ServerControlNetwork> serverControlNetworkProvider;

  public ServerControlForeground_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<InstallPackageManager> installPackageManagerProvider,
      Provider<ServerControlNetwork> serverControlNetworkProvider) {
    this.applicationProvider = applicationProvider;
    this.installPackageManagerProvider = installPackageManagerProvider;
    this.serverControlNetworkProvider = serverControlNetworkProvider;
  }

  @Override
  public ServerControlForeground get() {
    // Builds a new object on every call; this factory keeps no instance between calls.
    return new ServerControlForeground(applicationProvider.get(), installPackageManagerProvider.get(), serverControlNetworkProvider.get());
  }

  public static ServerControlForeground_Factory create(
      Provider<LibraryApplication> applicationProvider,
      Provider<InstallPackageManager> installPackageManagerProvider,
      Provider<ServerControlNetwork> serverControlNetworkProvider) {
    return new ServerControlForeground_Factory(applicationProvider, installPackageManagerProvider, serverControlNetworkProvider);
  }
}
