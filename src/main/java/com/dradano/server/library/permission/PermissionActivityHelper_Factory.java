/*
 * Dagger factory that builds a PermissionActivityHelper from a PermissionRequester provider. The
 * constructor only stores the provider. The requester is resolved in provideInstance, once per
 * get() call, so each helper receives whatever instance the provider yields at that moment.
 * newPermissionActivityHelper skips providers and takes a ready requester.
 */
package com.dradano.server.library.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionActivityHelper_Factory implements Factory<PermissionActivityHelper> {
  private final Provider<PermissionRequester> permissionRequesterProvider;

  public PermissionActivityHelper_Factory(Provider<PermissionRequester> permissionRequesterProvider) {
    this.permissionRequesterProvider = permissionRequesterProvider;
  }

  @Override
  public PermissionActivityHelper get() {
    return provideInstance(permissionRequesterProvider);
  }

  public static PermissionActivityHelper provideInstance(
      Provider<PermissionRequester> permissionRequesterProvider) {
    // Calling the provider here, not in the constructor, delays building the requester until a
    // helper is requested.
    return new PermissionActivityHelper(permissionRequesterProvider.get());
  }

  public static PermissionActivityHelper_Factory create(
      Provider<PermissionRequester> permissionRequesterProvider) {
    return new PermissionActivityHelper_Factory(permissionRequesterProvider);
  }

  public static PermissionActivityHelper newPermissionActivityHelper(
      PermissionRequester permissionRequester) {
    return new PermissionActivityHelper(permissionRequester);
  }
}
