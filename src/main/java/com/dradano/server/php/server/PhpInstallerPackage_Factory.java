/*
 * Builds a new PhpInstallerPackage on each get(). The package manager and preferences are resolved
 * at that point, while the ServerControl provider is passed through unresolved, which matches the
 * installer's deferred use of it inside install.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpInstallerPackage_Factory implements Factory<PhpInstallerPackage> {
  private final Provider<ServerControl> serverControlProvider;

  private final Provider<InstallPackageManager> installPackageManagerProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  public PhpInstallerPackage_Factory(Provider<ServerControl> serverControlProvider,
      Provider<InstallPackageManager> installPackageManagerProvider,
      Provider<ServerPreferences> preferencesProvider) {
    this.serverControlProvider = serverControlProvider;
    this.installPackageManagerProvider = installPackageManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PhpInstallerPackage get() {
    // Because serverControlProvider itself is passed rather than its value, building an installer
    // never creates a ServerControl.
    return new PhpInstallerPackage(serverControlProvider, installPackageManagerProvider.get(), preferencesProvider.get());
  }

  // Only stores the three providers.
  public static PhpInstallerPackage_Factory create(Provider<ServerControl> serverControlProvider,
      Provider<InstallPackageManager> installPackageManagerProvider,
      Provider<ServerPreferences> preferencesProvider) {
    return new PhpInstallerPackage_Factory(serverControlProvider, installPackageManagerProvider, preferencesProvider);
  }
}
