/*
 * Supplies ServerDataActionReinstallFiles objects for injection. create wraps the application and
 * InstallToDocumentRoot providers. Each get builds a new action from the values those providers
 * return at that moment, in constructor order, and the factory keeps no instance between calls.
 */
package com.dradano.server.library.server.dataaction;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.installpackage.InstallToDocumentRoot;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerDataActionReinstallFiles_Factory implements Factory<ServerDataActionReinstallFiles> {
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<InstallToDocumentRoot> installToDocumentRootProvider;

  public ServerDataActionReinstallFiles_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<InstallToDocumentRoot> installToDocumentRootProvider) {
    this.applicationProvider = applicationProvider;
    this.installToDocumentRootProvider = installToDocumentRootProvider;
  }

  @Override
  public ServerDataActionReinstallFiles get() {
    return new ServerDataActionReinstallFiles(applicationProvider.get(),
        installToDocumentRootProvider.get());
  }

  public static ServerDataActionReinstallFiles_Factory create(
      Provider<LibraryApplication> applicationProvider,
      Provider<InstallToDocumentRoot> installToDocumentRootProvider) {
    // No provider is asked for a value until get runs.
    return new ServerDataActionReinstallFiles_Factory(applicationProvider, installToDocumentRootProvider);
  }
}
