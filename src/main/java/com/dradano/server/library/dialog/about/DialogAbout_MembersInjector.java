/*
 * Writes a TextGroupManager into a DialogAbout's package-private field, which it can reach because
 * both classes are in the same package.
 */
package com.dradano.server.library.dialog.about;

import com.dradano.server.library.model.textgroup.TextGroupManager;

public final class DialogAbout_MembersInjector {

  public static void injectTextGroupManager(DialogAbout instance, TextGroupManager textGroupManager) {
    instance.textGroupManager = textGroupManager;
  }
}
