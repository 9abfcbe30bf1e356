package com.dradano.server.library.server.installpackage;

import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.server.api.DradanoService;

/**
 * Installs a server package the way the application's server needs it.
 */
public interface InstallerPackage {

    void install(InstallPackage installPackage, DradanoService.Progress progress) throws Exception;
}
