/*
 * Looks up the packages offered by the package server, picks the newest, and hands a chosen
 * package to the application component's installer. The installed LiveData starts from the value
 * held in the server preferences when the manager is built. It is refreshed only after install
 * finishes, using postValue so install can run on a worker thread. The network reaches
 * findNewestPackage and download through the service, while install goes through the component's
 * installer and server control.
 */
package com.dradano.server.library.model.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Finds the newest package on the package server and has the application's InstallerPackage
 * install it. The network calls block: run them off the main thread.
 */
@Singleton
public class InstallPackageManager {

    private final DradanoService service;
    private final ServerPreferences preferences;
    private final LibraryApplication application;
    /**
     * Mirrors preferences.getInstalledPackage(); observers see a new value only after install
     * returns normally.
     */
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
     * Keeps the first package, then replaces the pick with each later one that isNewerThan it. For
     * [A, B, C] where only C is newer than A, the result is C. An empty list gives null, and
     * exceptions from the service pass straight through.
     */
    public InstallPackage findNewestPackage() throws Exception {
        InstallPackage newest = null;
        for (InstallPackage installPackage : service.getPackages()) {
            if (newest == null || installPackage.isNewerThan(newest)) {
                newest = installPackage;
            }
        }
        return newest;
    }

    public InputStream download(final InstallPackage installPackage) throws IOException {
        return service.download(installPackage);
    }

    /**
     * If the installer throws, the server error is not cleared and observers keep the old package.
     * The posted value is read back from the preferences, not taken from the argument.
     */
    public void install(final InstallPackage installPackage) throws IOException {
        application.getComponent().getInstallerPackage().install(installPackage);
        application.getComponent().getServerControl().clearError();
        installed.postValue(preferences.getInstalledPackage());
    }
}
