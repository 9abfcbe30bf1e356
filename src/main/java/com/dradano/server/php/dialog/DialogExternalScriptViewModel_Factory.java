/*
 * Builds DialogExternalScriptViewModel for injection. It keeps providers for the PHP
 * external-script downloader and for the foreground server control. On each get() it resolves both
 * and passes them to the constructor in that order, so every call yields a new view model.
 */
package com.dradano.server.php.dialog;

import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.php.server.PhpExternalScriptDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogExternalScriptViewModel_Factory implements Factory<DialogExternalScriptViewModel> {
  // The downloader is resolved lazily, on each get(), not when the factory is built.
  private final Provider<PhpExternalScriptDownloader> downloaderProvider;

  // The foreground control is resolved on each get(), together with the downloader.
  private final Provider<ServerControlForeground> serverControlForegroundProvider;

  public DialogExternalScriptViewModel_Factory(
      Provider<PhpExternalScriptDownloader> downloaderProvider,
      Provider<ServerControlForeground> serverControlForegroundProvider) {
    this.downloaderProvider = downloaderProvider;
    this.serverControlForegroundProvider = serverControlForegroundProvider;
  }

  @Override
  public DialogExternalScriptViewModel get() {
    return provideInstance(downloaderProvider, serverControlForegroundProvider);
  }

  public static DialogExternalScriptViewModel provideInstance(
      Provider<PhpExternalScriptDownloader> downloaderProvider,
      Provider<ServerControlForeground> serverControlForegroundProvider) {
    // Arguments are evaluated left to right, so the downloader is resolved before the foreground
    // control.
    return new DialogExternalScriptViewModel(downloaderProvider.get(), serverControlForegroundProvider.get());
  }

  // Each call wraps the given providers in a new factory. Nothing is resolved until get() is
  // called.
  public static DialogExternalScriptViewModel_Factory create(
      Provider<PhpExternalScriptDownloader> downloaderProvider,
      Provider<ServerControlForeground> serverControlForegroundProvider) {
    return new DialogExternalScriptViewModel_Factory(downloaderProvider, serverControlForegroundProvider);
  }

  // Builds the view model from dependencies the caller already holds, skipping the providers.
  public static DialogExternalScriptViewModel newDialogExternalScriptViewModel(
      PhpExternalScriptDownloader downloader,
      ServerControlForeground serverControlForeground) {
    return new DialogExternalScriptViewModel(downloader, serverControlForeground);
  }
}
