package com.dradano.server.php.server;

import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;
import com.dradano.server.library.server.installpackage.InstallerPackage;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Puts a PHP package in place: its archive (php, php-cgi, extension .so files) is unpacked into
 * the server's binary directory, replacing what was there.
 */
public class PhpInstallerPackage implements InstallerPackage {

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
    public void install(final InstallPackage installPackage, final DradanoService.Progress progress) throws IOException {
        final File archive = installPackageManager.download(installPackage, progress);
        final ServerControl control = serverControl.get();
        final File directory = control.getBinaryDirectory();
        FileUtils.deleteDirectory(directory);
        try (ZipInputStream input = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            while ((entry = input.getNextEntry()) != null) {
                FileUtils.copyToFile(input, new File(directory, entry.getName()));
            }
        }
        final File binary = control.getBinary();
        binary.setExecutable(true);
        new File(directory, binary.getName() + "-cgi").setExecutable(true);
        preferences.setInstalledPackage(installPackage);
    }
}
