/*
 * Creates PhpFilesystem for injection. It holds providers for preferences, the foreground control
 * and the log, and resolves all three on each get(). Every call therefore builds a new filesystem
 * object, and no scoping is applied here.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpFilesystem_Factory implements Factory<PhpFilesystem> {
  // Resolved first among the three, matching the constructor's first parameter.
  private final Provider<ServerPreferences> preferencesProvider;

  private final Provider<ServerControlForeground> foregroundProvider;

  // The log is resolved last, after preferences and the foreground control.
  private final Provider<Log> logProvider;

  public PhpFilesystem_Factory(Provider<ServerPreferences> preferencesProvider,
      Provider<ServerControlForeground> foregroundProvider, Provider<Log> logProvider) {
    this.preferencesProvider = preferencesProvider;
    this.foregroundProvider = foregroundProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PhpFilesystem get() {
    return provideInstance(preferencesProvider, foregroundProvider, logProvider);
  }

  public static PhpFilesystem provideInstance(Provider<ServerPreferences> preferencesProvider,
      Provider<ServerControlForeground> foregroundProvider, Provider<Log> logProvider) {
    // Arguments are evaluated left to right, so the providers are resolved as preferences, then
    // foreground, then log.
    return new PhpFilesystem(preferencesProvider.get(), foregroundProvider.get(), logProvider.get());
  }

  public static PhpFilesystem_Factory create(Provider<ServerPreferences> preferencesProvider,
      Provider<ServerControlForeground> foregroundProvider, Provider<Log> logProvider) {
    return new PhpFilesystem_Factory(preferencesProvider, foregroundProvider, logProvider);
  }

  // Builds the filesystem from dependencies the caller already holds, without providers.
  public static PhpFilesystem newPhpFilesystem(ServerPreferences preferences,
      ServerControlForeground foreground, Log log) {
    return new PhpFilesystem(preferences, foreground, log);
  }
}
