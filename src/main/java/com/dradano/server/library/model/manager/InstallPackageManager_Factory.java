/*
 * Dagger factory for InstallPackageManager that keeps no instance of its own: each get call
 * resolves all three providers and constructs a new manager from them.
 */
package com.dradano.server.library.model.manager;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallPackageManager_Factory implements Factory<InstallPackageManager> {
  private final Provider<DradanoService> serviceProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  private final Provider<LibraryApplication> applicationProvider;

  public InstallPackageManager_Factory(Provider<DradanoService> serviceProvider,
      Provider<ServerPreferences> preferencesProvider,
      Provider<LibraryApplication> applicationProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InstallPackageManager get() {
    // Argument order must match the constructor: service, then preferences, then application.
    return new InstallPackageManager(serviceProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  // Static entry point; wraps the given providers in a new factory without calling any of them.
  public static InstallPackageManager_Factory create(Provider<DradanoService> serviceProvider,
      Provider<ServerPreferences> preferencesProvider,
      Provider<LibraryApplication> applicationProvider) {
    return new InstallPackageManager_Factory(serviceProvider, preferencesProvider, applicationProvider);
  }
}
