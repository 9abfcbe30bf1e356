/*
 * Dagger factory that builds a BackgroundServiceNotificationManager from the application provider;
 * get makes a new instance on every call and keeps none, and create only wraps the provider.
 */
package com.dradano.server.library.service.background;

import com.dradano.server.library.application.LibraryApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundServiceNotificationManager_Factory implements Factory<BackgroundServiceNotificationManager> {
  private final Provider<LibraryApplication> applicationProvider;

  public BackgroundServiceNotificationManager_Factory(
      Provider<LibraryApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BackgroundServiceNotificationManager get() {
    // The application is fetched from the provider at each get, not when the factory is built.
    return new BackgroundServiceNotificationManager(applicationProvider.get());
  }

  public static BackgroundServiceNotificationManager_Factory create(
      Provider<LibraryApplication> applicationProvider) {
    return new BackgroundServiceNotificationManager_Factory(applicationProvider);
  }
}
