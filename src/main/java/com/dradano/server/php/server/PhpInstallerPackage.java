/*
 * Installs a downloaded package. The server control supplies the target directory, the package
 * manager supplies the archive stream, and the preferences record the package only after every
 * entry has been written.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.installpackage.InstallerPackage;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Unpacks a PHP package's archive (php, php-cgi, extension .so files) into the server's binary
 * directory, replacing what was there.
 */
public class PhpInstallerPackage implements InstallerPackage {

    /**
     * Held as a provider and resolved inside install, so a ServerControl is obtained only when an
     * install runs.
     */
    private final Provider<ServerControl> serverControl;
    private final InstallPackageManager installPackageManager;
    private final ServerPreferences preferences;

    @Inject
    public PhpInstallerPackage(
            final Provider<ServerControl> serverControl,
            final InstallPackageManager installPackageManager,
            final ServerPreferences preferences
    ) {
        this.serverControl = serverControl;
        this.installPackageManager = installPackageManager;
        this.preferences = preferences;
    }

    @Override
    public void install(final InstallPackage installPackage) throws IOException {
        final File directory = serverControl.get().getBinaryDirectory();
        // The old directory is deleted before the download starts, so a failed download or a
        // broken archive leaves no binaries, and the package is not recorded.
        FileUtils.deleteDirectory(directory);
        try (ZipInputStream input = new ZipInputStream(installPackageManager.download(installPackage))) {
            ZipEntry entry;
            while ((entry = input.getNextEntry()) != null) {
                // Entry names are joined to the directory as given, so nested names become
                // subpaths; copyToFile creates missing parent directories, and every entry is
                // marked executable, libraries included.
                final File file = new File(directory, entry.getName());
                FileUtils.copyToFile(input, file);
                file.setExecutable(true);
            }
        }
        preferences.setInstalledPackage(installPackage);
    }
}
