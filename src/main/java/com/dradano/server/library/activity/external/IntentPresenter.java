package com.dradano.server.library.activity.external;

import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

/**
 * Presents the server to intents of other applications; holds what the component gives it.
 */
public class IntentPresenter {

    private final ServerControl serverControl;
    private final Preferences preferences;
    private final ServerPreferences serverPreferences;
    private final InstallPackageManager installPackageManager;
    private final Network network;

    public IntentPresenter(
            final ServerControl serverControl,
            final Preferences preferences,
            final ServerPreferences serverPreferences,
            final InstallPackageManager installPackageManager,
            final Network network
    ) {
        this.serverControl = serverControl;
        this.preferences = preferences;
        this.serverPreferences = serverPreferences;
        this.installPackageManager = installPackageManager;
        this.network = network;
    }
}
