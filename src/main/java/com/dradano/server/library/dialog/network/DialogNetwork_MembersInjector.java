/*
 * Gives a DialogNetwork its four dependencies by writing each one straight into the matching
 * field, with one static method per field. The methods check nothing and replace whatever the
 * field held, so they must run before the dialog reads those fields.
 */
package com.dradano.server.library.dialog.network;

import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.library.server.ServerControlNetwork;
import com.dradano.server.library.server.ServerPreferences;

public final class DialogNetwork_MembersInjector {

  /**
   * The constructor is private, so the class is only a holder of static methods.
   */
  private DialogNetwork_MembersInjector() {
  }

  public static void injectServerControlNetwork(DialogNetwork instance,
      ServerControlNetwork serverControlNetwork) {
    instance.serverControlNetwork = serverControlNetwork;
  }

  public static void injectServerControlForeground(DialogNetwork instance,
      ServerControlForeground serverControlForeground) {
    instance.serverControlForeground = serverControlForeground;
  }

  public static void injectServerPreferences(DialogNetwork instance,
      ServerPreferences serverPreferences) {
    instance.serverPreferences = serverPreferences;
  }

  public static void injectNetwork(DialogNetwork instance, Network network) {
    instance.network = network;
  }
}
