/*
 * Sets the helper field of a PermissionRequestFragment; the private constructor keeps this static
 * holder from being instantiated.
 */
package com.dradano.server.library.activity.main;

import com.dradano.server.library.permission.PermissionActivityHelper;

public final class PermissionRequestFragment_MembersInjector {

  private PermissionRequestFragment_MembersInjector() {
  }

  public static void injectHelper(PermissionRequestFragment instance, PermissionActivityHelper helper) {
    instance.helper = helper;
  }
}
