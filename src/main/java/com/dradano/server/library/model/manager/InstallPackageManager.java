package com.dradano.server.library.model.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Finds the server packages on the package server, downloads them and has the application's
 * InstallerPackage install them. The network calls block: run them off the main thread.
 */
@Singleton
public class InstallPackageManager {

    private final DradanoService service;
    private final ServerPreferences preferences;
    private final LibraryApplication application;
    private final MutableLiveData<InstallPackage> installed;

    @Inject
    public InstallPackageManager(
            final DradanoService service,
            final ServerPreferences preferences,
            final LibraryApplication application
    ) {
        this.service = service;
        this.preferences = preferences;
        this.application = application;
        this.installed = new MutableLiveData<>(preferences.getInstalledPackage());
    }

    /**
     * The installed package; null while none is.
     */
    public LiveData<InstallPackage> getInstalledPackage() {
        return installed;
    }

    /**
     * The newest package the last findNewestPackage found; null before.
     */
    public InstallPackage getNewestPackage() {
        return InstallPackage.fromJson(preferences.preferences.get(Fields.PACKAGE_NEWEST));
    }

    /**
     * Asks the package server for its packages and keeps the newest; null when it has none.
     */
    public InstallPackage findNewestPackage() throws IOException {
        InstallPackage newest = null;
        for (InstallPackage installPackage : service.getPackages()) {
            if (newest == null || installPackage.isNewerThan(newest)) {
                newest = installPackage;
            }
        }
        preferences.preferences.set(Fields.PACKAGE_NEWEST, newest == null ? null : newest.toJson());
        return newest;
    }

    /**
     * The package's archive in the cache, downloaded unless an earlier try left it there whole.
     */
    public File download(final InstallPackage installPackage, final DradanoService.Progress progress) throws IOException {
        final Preferences settings = preferences.preferences;
        final File file = getCacheFile();
        if (!file.isFile() || !installPackage.toJson().equals(settings.get(Fields.PACKAGE_INSTALL_CACHE))) {
            settings.set(Fields.PACKAGE_INSTALL_CACHE, null);
            service.download(installPackage, file, progress);
            settings.set(Fields.PACKAGE_INSTALL_CACHE, installPackage.toJson());
        }
        return file;
    }

    /**
     * Installs the package (the InstallerPackage downloads it through download), then drops the
     * downloaded archive.
     */
    public void install(final InstallPackage installPackage, final DradanoService.Progress progress) throws Exception {
        application.getComponent().getInstallerPackage().install(installPackage, progress);
        getCacheFile().delete();
        preferences.preferences.set(Fields.PACKAGE_INSTALL_CACHE, null);
        installed.postValue(preferences.getInstalledPackage());
    }

    private File getCacheFile() {
        return new File(application.getCacheDir(), "package.zip");
    }
}
