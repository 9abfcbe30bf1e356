/*
 * Dagger factory for the action named dataActionExport. get() goes through provideInstance and the
 * proxy to the module's provider method, which returns null, and @Nullable on each step lets that
 * null pass through.
 */
package com.dradano.server.php.application;

import androidx.annotation.Nullable;

import com.dradano.server.library.server.dataaction.ServerDataAction;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpApplicationDataModule_ProvideServerDataExportActionFactory implements Factory<ServerDataAction> {
  // No result is cached here, so each get() calls the module method again.
  private final PhpApplicationDataModule module;

  public PhpApplicationDataModule_ProvideServerDataExportActionFactory(
      PhpApplicationDataModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ServerDataAction get() {
    return provideInstance(module);
  }

  // Takes the module directly, so a caller can obtain the value without creating a factory
  // instance.
  @Nullable
  public static ServerDataAction provideInstance(PhpApplicationDataModule module) {
    return proxyProvideServerDataExportAction(module);
  }

  public static PhpApplicationDataModule_ProvideServerDataExportActionFactory create(
      PhpApplicationDataModule module) {
    return new PhpApplicationDataModule_ProvideServerDataExportActionFactory(module);
  }

  // The module's provider method is package-private, and this public static method is the way code
  // outside the package can reach it.
  @Nullable
  public static ServerDataAction proxyProvideServerDataExportAction(
      PhpApplicationDataModule instance) {
    return instance.provideServerDataExportAction();
  }
}
