/*
 * Dagger factory for the argument-less Process: create returns the one shared factory, and each
 * get builds a new Process.
 */
package com.dradano.server.library.model.manager;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Process_Factory implements Factory<Process> {
  private static final Process_Factory INSTANCE = new Process_Factory();

  @Override
  public Process get() {
    return new Process();
  }

  public static Process_Factory create() {
    return INSTANCE;
  }
}
