package com.dradano.server.library.server.installpackage;

import com.dradano.server.library.model.InstallPackage;

import java.io.IOException;

/**
 * Installs a server package the way the application's server needs it.
 */
public interface InstallerPackage {

    void install(InstallPackage installPackage) throws IOException;
}
