/*
 * Dagger factory for Network: each get resolves the application provider and builds a new Network
 * with it.
 */
package com.dradano.server.library.model.manager;

import com.dradano.server.library.application.LibraryApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Network_Factory implements Factory<Network> {
  private final Provider<LibraryApplication> applicationProvider;

  public Network_Factory(Provider<LibraryApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Network get() {
    return new Network(applicationProvider.get());
  }

  /**
   * Wraps the provider without resolving it; resolution waits until get.
   */
  public static Network_Factory create(Provider<LibraryApplication> applicationProvider) {
    return new Network_Factory(applicationProvider);
  }
}
