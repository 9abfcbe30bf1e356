package com.dradano.server.library.server;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.preferences.Preferences;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The server's settings, read from and written to the application preferences.
 */
@Singleton
public class ServerPreferences {

    public final Preferences preferences;
    private final LibraryApplication application;

    @Inject
    public ServerPreferences(
            final LibraryApplication application,
            final Preferences preferences,
            final Network network
    ) {
        this.application = application;
        this.preferences = preferences;
    }

    public InstallPackage getInstalledPackage() {
        // The package is stored as the JSON text that setInstalledPackage writes.
        return InstallPackage.fromJson(preferences.get(Fields.PACKAGE_INSTALLED));
    }

    public void setInstalledPackage(final InstallPackage installPackage) {
        // Passing null stores null, which clears the saved package.
        preferences.set(Fields.PACKAGE_INSTALLED, installPackage == null ? null : installPackage.toJson());
    }

    /**
     * The applications whose CGI the server fetches at its start; null when none was enabled.
     */
    public Set<String> getEnabledCgi() {
        final String[] enabled = preferences.get(Fields.APACHE_CGI);
        // The set keeps the stored order and drops repeats, so ["a", "b", "a"] becomes {a, b}; an
        // empty stored array gives an empty set, not null.
        return enabled == null ? null : new LinkedHashSet<>(Arrays.asList(enabled));
    }

    /**
     * The data root, the directory chosen else "www": it holds the document root "public", "config"
     * and "log".
     */
    public File getDirectoryRoot() {
        final String root = preferences.get(Fields.DOCUMENT_ROOT);
        // A chosen root of /sdcard/site is used as it is, and an unset one gives <files dir>/www;
        // no directory is created here.
        return root == null ? new File(application.getFilesDir(), "www") : new File(root);
    }

    public File getDocumentRoot() {
        return new File(getDirectoryRoot(), "public");
    }

    public String getAddress() {
        final String address = preferences.get(Fields.NETWORK_ADDRESS);
        return address == null ? "127.0.0.1" : address;
    }

    public int getPort() {
        final Integer port = preferences.get(Fields.NETWORK_PORT);
        return port == null ? 8080 : port;
    }

    public boolean isStartOnBoot() {
        return preferences.get(Fields.START_ON_BOOT);
    }

    public boolean isServerStarted() {
        return preferences.get(Fields.SERVER_STARTED);
    }

    public void setServerStarted(final boolean started) {
        preferences.set(Fields.SERVER_STARTED, started);
    }
}
