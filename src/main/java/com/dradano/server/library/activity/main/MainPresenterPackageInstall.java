package com.dradano.server.library.activity.main;

import androidx.lifecycle.LiveData;

import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The server package for the main screen, which follows it to show whether it can start.
 */
@Singleton
public class MainPresenterPackageInstall {

    private final InstallPackageManager installPackageManager;

    @Inject
    public MainPresenterPackageInstall(final InstallPackageManager installPackageManager) {
        this.installPackageManager = installPackageManager;
    }

    /**
     * The installed package (null while none is); it changes when an install ends.
     */
    public LiveData<InstallPackage> getInstalledPackage() {
        return installPackageManager.getInstalledPackage();
    }
}
