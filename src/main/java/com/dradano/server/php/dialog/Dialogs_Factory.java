/*
 * Produces Dialogs, which needs no dependencies. create() hands out one shared factory, and every
 * get() makes a fresh Dialogs.
 */
package com.dradano.server.php.dialog;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Dialogs_Factory implements Factory<Dialogs> {
  // The factory holds no state, so a single instance can serve every caller.
  private static final Dialogs_Factory INSTANCE = new Dialogs_Factory();

  @Override
  public Dialogs get() {
    return provideInstance();
  }

  public static Dialogs provideInstance() {
    return new Dialogs();
  }

  public static Dialogs_Factory create() {
    return INSTANCE;
  }

  public static Dialogs newDialogs() {
    return new Dialogs();
  }
}
