/*
 * Dagger factory for the action named dataActionImport. Each get() passes the module through
 * provideInstance and the proxy to the module's provider method, so the factory returns whatever
 * that method returns, currently null.
 */
package com.dradano.server.php.application;

import androidx.annotation.Nullable;

import com.dradano.server.library.server.dataaction.ServerDataAction;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpApplicationDataModule_ProvideServerDataImportActionFactory implements Factory<ServerDataAction> {
  // The factory keeps no other state, so repeated get() calls always end in the same module call.
  private final PhpApplicationDataModule module;

  public PhpApplicationDataModule_ProvideServerDataImportActionFactory(
      PhpApplicationDataModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ServerDataAction get() {
    return provideInstance(module);
  }

  @Nullable
  public static ServerDataAction provideInstance(PhpApplicationDataModule module) {
    return proxyProvideServerDataImportAction(module);
  }

  // A new factory is created on each call, unlike factories with no dependencies, which can share
  // one instance.
  public static PhpApplicationDataModule_ProvideServerDataImportActionFactory create(
      PhpApplicationDataModule module) {
    return new PhpApplicationDataModule_ProvideServerDataImportActionFactory(module);
  }

  // This public static entry point exposes the package-private provider method outside the
  // package.
  @Nullable
  public static ServerDataAction proxyProvideServerDataImportAction(
      PhpApplicationDataModule instance) {
    return instance.provideServerDataImportAction();
  }
}
