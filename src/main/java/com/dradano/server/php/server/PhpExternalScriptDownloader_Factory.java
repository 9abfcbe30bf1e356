/*
 * Creates PhpExternalScriptDownloader for injection. It keeps a ServerPreferences provider and
 * resolves it on each get(), so every call builds a new downloader.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhpExternalScriptDownloader_Factory implements Factory<PhpExternalScriptDownloader> {
  // The preferences are resolved at get() time, not when the factory is built.
  private final Provider<ServerPreferences> preferencesProvider;

  public PhpExternalScriptDownloader_Factory(Provider<ServerPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PhpExternalScriptDownloader get() {
    return provideInstance(preferencesProvider);
  }

  public static PhpExternalScriptDownloader provideInstance(
      Provider<ServerPreferences> preferencesProvider) {
    // Each call constructs a new downloader; this factory does no caching.
    return new PhpExternalScriptDownloader(preferencesProvider.get());
  }

  public static PhpExternalScriptDownloader_Factory create(
      Provider<ServerPreferences> preferencesProvider) {
    return new PhpExternalScriptDownloader_Factory(preferencesProvider);
  }

  // Builds a downloader from preferences the caller already holds, bypassing the provider.
  public static PhpExternalScriptDownloader newPhpExternalScriptDownloader(
      ServerPreferences preferences) {
    return new PhpExternalScriptDownloader(preferences);
  }
}
