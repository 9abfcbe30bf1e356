package com.dradano.server.library.dialog.install;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;

import javax.inject.Inject;

/**
 * The install job: search finds the newest package on the package server, install installs it.
 * Both run on a thread of their own and report through the live data.
 */
public class DialogInstallViewModel extends ViewModel {

    public enum State { SEARCHING, READY, INSTALLING, INSTALLED, FAILED }

    private final InstallPackageManager installPackageManager;
    private final LibraryApplication application;
    private final MutableLiveData<State> state = new MutableLiveData<>();
    private final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();

    @Inject
    public DialogInstallViewModel(final InstallPackageManager installPackageManager, final LibraryApplication application) {
        this.installPackageManager = installPackageManager;
        this.application = application;
    }

    public LiveData<State> getState() {
        return state;
    }

    /**
     * Percent of the archive downloaded.
     */
    public LiveData<Integer> getProgress() {
        return progress;
    }

    /**
     * What is going on, for the user.
     */
    public LiveData<String> getMessage() {
        return message;
    }

    /**
     * Why the last search or install failed; null when it did not.
     */
    public LiveData<Throwable> getError() {
        return error;
    }

    public void search() {
        report(State.SEARCHING, application.getString(R.string.install_searching));
        new Thread(() -> {
            try {
                final InstallPackage newest = installPackageManager.findNewestPackage();
                if (newest == null) {
                    report(State.FAILED, application.getString(R.string.install_no_package));
                    return;
                }
                final InstallPackage installed = installPackageManager.getInstalledPackage().getValue();
                report(State.READY, application.getString(
                        R.string.install_ready,
                        newest.getTitle(application, true),
                        installed == null ? application.getString(R.string.install_none) : installed.getTitle(application, true)
                ));
            } catch (Exception e) {
                fail(e);
            }
        }).start();
    }

    /**
     * Installs the package the last search found.
     */
    public void install() {
        final InstallPackage installPackage = installPackageManager.getNewestPackage();
        final String title = installPackage.getTitle(application, true);
        progress.setValue(0);
        report(State.INSTALLING, application.getString(R.string.install_installing, title));
        new Thread(() -> {
            try {
                installPackageManager.install(installPackage, (bytes, total) -> {
                    if (total > 0) {
                        progress.postValue((int) (bytes * 100 / total));
                    }
                });
                report(State.INSTALLED, application.getString(R.string.install_installed, title));
            } catch (Exception e) {
                fail(e);
            }
        }).start();
    }

    private void report(final State newState, final String text) {
        error.postValue(null);
        message.postValue(text);
        state.postValue(newState);
    }

    private void fail(final Exception e) {
        message.postValue(application.getString(R.string.install_failed, String.valueOf(e.getMessage())));
        error.postValue(e);
        state.postValue(State.FAILED);
    }
}
