/*
 * Wraps the module's DradanoService method as a Factory. get pulls a DradanoServiceFactory from
 * the held provider and hands it to the static proxy, which calls the module method and rejects
 * null. create and the constructor build the same object.
 */
package com.dradano.server.library.application;

import com.dradano.server.library.server.api.DradanoService;
import com.dradano.server.library.server.api.DradanoServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryApplicationModule_ProvidesDradanoServiceApiFactory implements Factory<DradanoService> {
  // A provider is held rather than an instance, so the DradanoServiceFactory is resolved on each
  // get, not at construction.
  private final Provider<DradanoServiceFactory> factoryProvider;

  public LibraryApplicationModule_ProvidesDradanoServiceApiFactory(
      Provider<DradanoServiceFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  // Keeps no instance: each call runs the module method again and returns whatever it creates.
  @Override
  public DradanoService get() {
    return proxyProvidesDradanoServiceApi(factoryProvider.get());
  }

  public static LibraryApplicationModule_ProvidesDradanoServiceApiFactory create(
      Provider<DradanoServiceFactory> factoryProvider) {
    return new LibraryApplicationModule_ProvidesDradanoServiceApiFactory(factoryProvider);
  }

  // Throws a NullPointerException if the module method returns null.
  public static DradanoService proxyProvidesDradanoServiceApi(DradanoServiceFactory factory) {
    return Preconditions.checkNotNull(
        LibraryApplicationModule.providesDradanoServiceApi(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
