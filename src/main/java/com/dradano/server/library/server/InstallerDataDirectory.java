package com.dradano.server.library.server;

import android.content.Context;

import java.io.IOException;

/**
 * Fills the server's data root; the server control calls it before each start.
 */
public interface InstallerDataDirectory {

    void install(Context context) throws IOException;
}
