/*
 * Builds DialogInstallViewModel from two providers. get asks each provider for an instance and
 * calls the constructor, so every call returns a new model. create is a static alias for the
 * constructor.
 */
package com.dradano.server.library.dialog.install;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.manager.InstallPackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogInstallViewModel_Factory implements Factory<DialogInstallViewModel> {
  // Providers are held rather than instances, so nothing is resolved until get runs.
  private final Provider<InstallPackageManager> installPackageManagerProvider;

  private final Provider<LibraryApplication> applicationProvider;

  public DialogInstallViewModel_Factory(Provider<InstallPackageManager> installPackageManagerProvider,
      Provider<LibraryApplication> applicationProvider) {
    this.installPackageManagerProvider = installPackageManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DialogInstallViewModel get() {
    // Arguments follow the constructor's order: package manager first, then the application.
    return new DialogInstallViewModel(installPackageManagerProvider.get(), applicationProvider.get());
  }

  public static DialogInstallViewModel_Factory create(
      Provider<InstallPackageManager> installPackageManagerProvider,
      Provider<LibraryApplication> applicationProvider) {
    return new DialogInstallViewModel_Factory(installPackageManagerProvider, applicationProvider);
  }
}
