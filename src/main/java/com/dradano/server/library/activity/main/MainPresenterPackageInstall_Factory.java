/*
 * Dagger factory that builds a new MainPresenterPackageInstall on each get(), asking its provider
 * for the InstallPackageManager at that moment. Keeping a single instance is left to the
 * component's scoping, not to this factory.
 */
package com.dradano.server.library.activity.main;

import com.dradano.server.library.model.manager.InstallPackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPresenterPackageInstall_Factory implements Factory<MainPresenterPackageInstall> {
  private final Provider<InstallPackageManager> installPackageManagerProvider;

  public MainPresenterPackageInstall_Factory(Provider<InstallPackageManager> installPackageManagerProvider) {
    this.installPackageManagerProvider = installPackageManagerProvider;
  }

  @Override
  public MainPresenterPackageInstall get() {
    return new MainPresenterPackageInstall(installPackageManagerProvider.get());
  }

  public static MainPresenterPackageInstall_Factory create(
      Provider<InstallPackageManager> installPackageManagerProvider) {
    return new MainPresenterPackageInstall_Factory(installPackageManagerProvider);
  }
}
