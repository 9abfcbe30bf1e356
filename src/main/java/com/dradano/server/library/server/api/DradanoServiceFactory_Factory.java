/*
 * Supplies DradanoServiceFactory objects. With no dependencies, create always returns the one
 * shared factory, while get builds a new DradanoServiceFactory on each call.
 */
package com.dradano.server.library.server.api;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DradanoServiceFactory_Factory implements Factory<DradanoServiceFactory> {
  private static final DradanoServiceFactory_Factory INSTANCE = new DradanoServiceFactory_Factory();

  @Override
  public DradanoServiceFactory get() {
    return new DradanoServiceFactory();
  }

  public static DradanoServiceFactory_Factory create() {
    return INSTANCE;
  }
}
