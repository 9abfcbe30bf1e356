/*
 * Assigns SettingsFragment's injected fields directly, one static method per field; this works
 * because those fields are package-private and this class shares their package.
 */
package com.dradano.server.library.activity.preferences.fragments;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryProvider;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;

public final class SettingsFragment_MembersInjector {

  public static void injectFactory(SettingsFragment instance, PreferenceFactoryProvider factory) {
    instance.factory = factory;
  }

  public static void injectPreferences(SettingsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectControl(SettingsFragment instance, ServerControl control) {
    instance.control = control;
  }
}
