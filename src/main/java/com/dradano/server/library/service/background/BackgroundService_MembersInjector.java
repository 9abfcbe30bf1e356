/*
 * Sets the notification helper field of a BackgroundService directly, so that field must stay
 * visible in this package.
 */
package com.dradano.server.library.service.background;

public final class BackgroundService_MembersInjector {

  private BackgroundService_MembersInjector() {
  }

  public static void injectServerNotificationService(BackgroundService instance,
      BackgroundServiceNotificationHelper serverNotificationService) {
    instance.serverNotificationService = serverNotificationService;
  }
}
