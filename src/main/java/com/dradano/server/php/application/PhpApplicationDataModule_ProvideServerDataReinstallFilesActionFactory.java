/*
 * Dagger factory for the action named dataReinstallFiles. It holds the module and a provider of
 * ServerDataActionReinstallFiles. On each get(), it resolves that provider and hands the action to
 * the module method, which returns it as a ServerDataAction.
 */
package com.dradano.server.php.application;

import androidx.annotation.Nullable;

import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.server.dataaction.ServerDataActionReinstallFiles;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpApplicationDataModule_ProvideServerDataReinstallFilesActionFactory implements Factory<ServerDataAction> {
  private final PhpApplicationDataModule module;

  // The action is resolved on every get() and not at construction, so the factory can be built
  // before the action itself exists.
  private final Provider<ServerDataActionReinstallFiles> actionProvider;

  public PhpApplicationDataModule_ProvideServerDataReinstallFilesActionFactory(
      PhpApplicationDataModule module, Provider<ServerDataActionReinstallFiles> actionProvider) {
    this.module = module;
    this.actionProvider = actionProvider;
  }

  @Override
  @Nullable
  public ServerDataAction get() {
    return provideInstance(module, actionProvider);
  }

  @Nullable
  public static ServerDataAction provideInstance(PhpApplicationDataModule module,
      Provider<ServerDataActionReinstallFiles> actionProvider) {
    // actionProvider.get() runs before the module method. That provider's own scoping decides
    // whether repeated calls yield the same action object.
    return proxyProvideServerDataReinstallFilesAction(module, actionProvider.get());
  }

  public static PhpApplicationDataModule_ProvideServerDataReinstallFilesActionFactory create(
      PhpApplicationDataModule module, Provider<ServerDataActionReinstallFiles> actionProvider) {
    return new PhpApplicationDataModule_ProvideServerDataReinstallFilesActionFactory(module, actionProvider);
  }

  // Public static bridge to the package-private module method, taking an action the caller has
  // already resolved.
  @Nullable
  public static ServerDataAction proxyProvideServerDataReinstallFilesAction(
      PhpApplicationDataModule instance, ServerDataActionReinstallFiles action) {
    return instance.provideServerDataReinstallFilesAction(action);
  }
}
