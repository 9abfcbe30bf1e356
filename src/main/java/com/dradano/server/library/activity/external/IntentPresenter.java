package com.dradano.server.library.activity.external;

import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

/**
 * Presents the server to intents of other applications:
 * nothing in this version uses it beyond its construction.
 */
public class IntentPresenter {

    public IntentPresenter(
            final ServerControl serverControl,
            final Preferences preferences,
            final ServerPreferences serverPreferences,
            final InstallPackageManager installPackageManager,
            final Network network
    ) {
    }
}
