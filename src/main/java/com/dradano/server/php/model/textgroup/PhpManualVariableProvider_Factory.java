/*
 * Creates PhpManualVariableProvider for injection. It holds a ServerModuleManager provider and
 * resolves it on each get(), so every call constructs a new provider object. Any @Singleton reuse
 * has to come from outside this factory.
 */
package com.dradano.server.php.model.textgroup;

import com.dradano.server.library.model.module.ServerModuleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpManualVariableProvider_Factory implements Factory<PhpManualVariableProvider> {
  private final Provider<ServerModuleManager> managerProvider;

  public PhpManualVariableProvider_Factory(Provider<ServerModuleManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public PhpManualVariableProvider get() {
    return provideInstance(managerProvider);
  }

  public static PhpManualVariableProvider provideInstance(
      Provider<ServerModuleManager> managerProvider) {
    // The constructor is package-private, so code outside this package cannot call it directly and
    // has to go through this same-package factory.
    return new PhpManualVariableProvider(managerProvider.get());
  }

  public static PhpManualVariableProvider_Factory create(
      Provider<ServerModuleManager> managerProvider) {
    return new PhpManualVariableProvider_Factory(managerProvider);
  }

  // Builds the provider from a manager the caller already holds, without a Provider.
  public static PhpManualVariableProvider newPhpManualVariableProvider(
      ServerModuleManager manager) {
    return new PhpManualVariableProvider(manager);
  }
}
