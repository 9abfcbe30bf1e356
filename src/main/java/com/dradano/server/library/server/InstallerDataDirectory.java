package com.dradano.server.library.server;

import android.content.Context;

import java.io.IOException;

/**
 * Fills the server's data root with the files it needs; the server control calls it before it
 * starts the server.
 */
public interface InstallerDataDirectory {

    void install(Context context) throws IOException;
}
