/*
 * Holds a single static helper that calls the module's IntentPresenter provider method and rejects
 * a null result. The class keeps no state, so callers pass the five collaborators in directly.
 */
package com.dradano.server.library.application;

import com.dradano.server.library.activity.external.IntentPresenter;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryApplicationModule_ProvideIntentPresenterFactory {

  // Arguments are passed through in the same order as the module method's parameters.
  public static IntentPresenter proxyProvideIntentPresenter(ServerControl serverControl,
      Preferences preferences, ServerPreferences serverPreferences,
      InstallPackageManager installPackageManager, Network network) {
    // A null result throws a NullPointerException carrying this message, so null never reaches an
    // injected field.
    return Preconditions.checkNotNull(
        LibraryApplicationModule.provideIntentPresenter(serverControl, preferences, serverPreferences, installPackageManager, network),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
