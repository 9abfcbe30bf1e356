/*
 * Builds a new PhpInstallerDataDirectory on each get() from the InstallToDocumentRoot that its
 * provider yields at that time; the class keeps no other state.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.server.installpackage.InstallToDocumentRoot;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpInstallerDataDirectory_Factory implements Factory<PhpInstallerDataDirectory> {
  private final Provider<InstallToDocumentRoot> installToDocumentRootProvider;

  public PhpInstallerDataDirectory_Factory(Provider<InstallToDocumentRoot> installToDocumentRootProvider) {
    this.installToDocumentRootProvider = installToDocumentRootProvider;
  }

  @Override
  public PhpInstallerDataDirectory get() {
    return new PhpInstallerDataDirectory(installToDocumentRootProvider.get());
  }

  // Stores the provider only; nothing is resolved until get() runs.
  public static PhpInstallerDataDirectory_Factory create(
      Provider<InstallToDocumentRoot> installToDocumentRootProvider) {
    return new PhpInstallerDataDirectory_Factory(installToDocumentRootProvider);
  }
}
