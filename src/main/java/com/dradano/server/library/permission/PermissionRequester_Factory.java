/*
 * Dagger factory for PermissionRequester, which takes no dependencies. create always returns one
 * shared factory, yet each get, provideInstance and newPermissionRequester call constructs a new
 * PermissionRequester, so nothing is cached.
 */
package com.dradano.server.library.permission;

import dagger.internal.Factory;

public final class PermissionRequester_Factory implements Factory<PermissionRequester> {
  private static final PermissionRequester_Factory INSTANCE = new PermissionRequester_Factory();

  @Override
  public PermissionRequester get() {
    return provideInstance();
  }

  public static PermissionRequester provideInstance() {
    return new PermissionRequester();
  }

  public static PermissionRequester_Factory create() {
    return INSTANCE;
  }

  public static PermissionRequester newPermissionRequester() {
    return new PermissionRequester();
  }
}
