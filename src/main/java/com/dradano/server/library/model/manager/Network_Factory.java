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
    return provideInstance(applicationProvider);
  }

  public static Network provideInstance(Provider<LibraryApplication> applicationProvider) {
    return new Network(applicationProvider.get());
  }

  public static Network_Factory create(Provider<LibraryApplication> applicationProvider) {
    return new Network_Factory(applicationProvider);
  }

  public static Network newNetwork(LibraryApplication application) {
    return new Network(application);
  }
}
