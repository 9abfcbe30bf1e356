/*
 * Writes the two injected fields of an AutoStart straight into the instance, so those fields must
 * stay visible in this package; each method sets one field only.
 */
package com.dradano.server.library.service;

import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

@SuppressWarnings("rawtypes")
public final class AutoStart_MembersInjector {

  private AutoStart_MembersInjector() {
  }

  public static void injectServerControl(AutoStart instance, ServerControl serverControl) {
    instance.serverControl = serverControl;
  }

  public static void injectPreferences(AutoStart instance, ServerPreferences preferences) {
    instance.preferences = preferences;
  }
}
