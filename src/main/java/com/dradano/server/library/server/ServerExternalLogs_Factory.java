/*
 * Supplies ServerExternalLogs objects for injection. create wraps the application provider, and
 * every get builds a new ServerExternalLogs around the application that provider returns at that
 * moment; the factory keeps no instance of its own.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.application.LibraryApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerExternalLogs_Factory implements Factory<ServerExternalLogs> {
  private final Provider<LibraryApplication> applicationProvider;

  public ServerExternalLogs_Factory(Provider<LibraryApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ServerExternalLogs get() {
    return new ServerExternalLogs(applicationProvider.get());
  }

  public static ServerExternalLogs_Factory create(Provider<LibraryApplication> applicationProvider) {
    return new ServerExternalLogs_Factory(applicationProvider);
  }
}
