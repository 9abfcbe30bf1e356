package com.dradano.server.php.server;

import com.dradano.server.library.server.ServerPreferences;

/**
 * Downloads external PHP scripts into the server:
 * nothing in this version uses it beyond its construction.
 */
public class PhpExternalScriptDownloader {

    public PhpExternalScriptDownloader(final ServerPreferences preferences) {
    }
}
