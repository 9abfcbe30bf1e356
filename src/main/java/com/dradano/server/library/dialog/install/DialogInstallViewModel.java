/*
 * Keeps the install dialog's progress while the dialog itself is recreated. report updates the
 * message and state LiveData together and may be called from any thread. search and install each
 * report a starting state immediately; a worker thread then reports success, or FAILED with the
 * exception's message. install uses the package stored by the last successful search.
 */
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
 * search finds the newest package on the package server, install installs it: both on a thread
 * of their own.
 */
public class DialogInstallViewModel extends ViewModel {

    /**
     * SEARCHING and INSTALLING are posted from the calling thread; READY, INSTALLED and FAILED are
     * posted from worker threads.
     */
    public enum State { SEARCHING, READY, INSTALLING, INSTALLED, FAILED }

    private final InstallPackageManager installPackageManager;
    private final LibraryApplication application;
    private final MutableLiveData<State> state = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Written by the search thread; stays null until a search finds a package.
     */
    private InstallPackage newest;

    @Inject
    public DialogInstallViewModel(final InstallPackageManager installPackageManager, final LibraryApplication application) {
        this.installPackageManager = installPackageManager;
        this.application = application;
    }

    public LiveData<State> getState() {
        return state;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public void search() {
        report(State.SEARCHING, application.getString(R.string.install_searching));
        new Thread(() -> {
            try {
                newest = installPackageManager.findNewestPackage();
                // If the lookup throws, or getTitle fails on its result, the catch reports FAILED
                // instead of READY.
                report(State.READY, application.getString(R.string.install_ready, newest.getTitle(application, true)));
            } catch (Exception e) {
                // Every Exception is caught, runtime ones included. Its message, which may be
                // null, fills the failure text.
                report(State.FAILED, application.getString(R.string.install_failed, e.getMessage()));
            }
        }).start();
    }

    /**
     * Installs the package the last search found.
     */
    public void install() {
        // The title is computed once, on the calling thread before the worker starts, and reused
        // in both messages. newest must already have been set by a search; otherwise this line
        // throws on the caller's thread.
        final String title = newest.getTitle(application, true);
        report(State.INSTALLING, application.getString(R.string.install_installing, title));
        new Thread(() -> {
            try {
                // Installs the package captured in newest when the worker runs; a search finishing
                // in between changes which package that is.
                installPackageManager.install(newest);
                report(State.INSTALLED, application.getString(R.string.install_installed, title));
            } catch (Exception e) {
                report(State.FAILED, application.getString(R.string.install_failed, e.getMessage()));
            }
        }).start();
    }

    private void report(final State newState, final String text) {
        // Message is posted before state. Because postValue delivers in posting order on the main
        // thread, a state observer sees the matching text already set. If several values are
        // posted before the main thread runs, observers receive only the latest one.
        message.postValue(text);
        state.postValue(newState);
    }
}
