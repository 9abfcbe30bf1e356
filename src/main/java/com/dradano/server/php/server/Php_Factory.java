/*
 * Builds a new Php on each get() from the ServerControlDependencies that its provider yields at
 * that time; create() only wraps the provider.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.server.ServerControlDependencies;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Php_Factory implements Factory<Php> {
  private final Provider<ServerControlDependencies> dependenciesProvider;

  public Php_Factory(Provider<ServerControlDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Php get() {
    return new Php(dependenciesProvider.get());
  }

  public static Php_Factory create(Provider<ServerControlDependencies> dependenciesProvider) {
    return new Php_Factory(dependenciesProvider);
  }
}
