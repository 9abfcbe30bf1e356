/*
 * Passes the installed package LiveData of the InstallPackageManager to the main screen, which
 * redraws whenever it changes.
 */
package com.dradano.server.library.activity.main;

import androidx.lifecycle.LiveData;

import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope gives one shared instance per component, so every screen observes the same
 * manager.
 */
@Singleton
public class MainPresenterPackageInstall {

    private final InstallPackageManager installPackageManager;

    @Inject
    public MainPresenterPackageInstall(final InstallPackageManager installPackageManager) {
        this.installPackageManager = installPackageManager;
    }

    public LiveData<InstallPackage> getInstalledPackage() {
        return installPackageManager.getInstalledPackage();
    }
}
