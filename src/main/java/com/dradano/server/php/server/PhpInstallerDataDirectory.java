/*
 * Installs the data directory by delegating entirely to the injected InstallToDocumentRoot,
 * passing the context through and letting its IOException propagate to the caller.
 */
package com.dradano.server.php.server;

import android.content.Context;

import com.dradano.server.library.server.InstallerDataDirectory;
import com.dradano.server.library.server.installpackage.InstallToDocumentRoot;

import java.io.IOException;

import javax.inject.Inject;

public class PhpInstallerDataDirectory implements InstallerDataDirectory {

    private final InstallToDocumentRoot installToDocumentRoot;

    @Inject
    public PhpInstallerDataDirectory(final InstallToDocumentRoot installToDocumentRoot) {
        this.installToDocumentRoot = installToDocumentRoot;
    }

    @Override
    public void install(final Context context) throws IOException {
        installToDocumentRoot.install(context);
    }
}
