package com.dradano.server.php.server;

import com.dradano.server.library.server.ServerPreferences;

/**
 * Downloads external PHP scripts into the server; holds what the component gives it.
 */
public class PhpExternalScriptDownloader {

    private final ServerPreferences preferences;

    public PhpExternalScriptDownloader(final ServerPreferences preferences) {
        this.preferences = preferences;
    }
}
