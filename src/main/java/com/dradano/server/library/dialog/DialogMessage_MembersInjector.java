/*
 * Assigns a Preferences instance directly to a DialogMessage's public preferences field.
 */
package com.dradano.server.library.dialog;

import com.dradano.server.library.preferences.Preferences;

public final class DialogMessage_MembersInjector {

  public static void injectPreferences(DialogMessage instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
