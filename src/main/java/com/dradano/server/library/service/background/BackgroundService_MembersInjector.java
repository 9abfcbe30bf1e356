package com.dradano.server.library.service.background;

/**
 * Sets the injected field of a BackgroundService; the component calls the static setter.
 */
public final class BackgroundService_MembersInjector {

  private BackgroundService_MembersInjector() {
  }

  public static void injectServerNotificationService(BackgroundService instance,
      BackgroundServiceNotificationHelper serverNotificationService) {
    instance.serverNotificationService = serverNotificationService;
  }
}
