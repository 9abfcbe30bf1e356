/*
 * Factory for the argument-free log parser: create() returns one shared factory, and each get()
 * builds a new parser.
 */
package com.dradano.server.php.server;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpServerLogParser_Factory implements Factory<PhpServerLogParser> {
  private static final PhpServerLogParser_Factory INSTANCE = new PhpServerLogParser_Factory();

  @Override
  public PhpServerLogParser get() {
    return new PhpServerLogParser();
  }

  public static PhpServerLogParser_Factory create() {
    return INSTANCE;
  }
}
