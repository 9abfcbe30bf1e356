/*
 * Keeps the chooser's state as immutable State snapshots in LiveData. Every request builds a new
 * State and sets it, so observers redraw on each change. Switching pages, opening a directory and
 * creating one all read the current directory from the last snapshot. select writes that directory
 * into the preferences as the document root.
 */
package com.dradano.server.library.directorychooser;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.service.Utils;

import java.io.File;
import java.io.IOException;

/**
 * The page shown and the directory browsed, which starts at the data root.
 */
public class DirectoryChooserViewModel extends AndroidViewModel {

    /**
     * Each change replaces the snapshot as a whole; page holds one of the two constants below.
     */
    public static class State {

        public static final int PAGE_CHOOSER = 0;
        public static final int PAGE_CREATE = 1;

        public final int page;
        private final File directory;

        State(int page, File directory) {
            this.page = page;
            this.directory = directory;
        }

        public File getDirectory() {
            return directory;
        }
    }

    private final ServerPreferences preferences;
    private final MutableLiveData<State> state = new MutableLiveData<>();

    public DirectoryChooserViewModel(@NonNull Application application) {
        super(application);
        preferences = ((LibraryApplication) application).getComponent().getServerPreferences();
        // The first state is set during construction, so getStateValue is not null afterwards, and
        // the methods below rely on that.
        requestDirectory(preferences.getDirectoryRoot());
    }

    public LiveData<State> getState() {
        return state;
    }

    public State getStateValue() {
        return state.getValue();
    }

    public void requestChooser() {
        requestDirectory(getStateValue().getDirectory());
    }

    public void requestCreate() {
        state.setValue(new State(State.PAGE_CREATE, getStateValue().getDirectory()));
    }

    public void requestDirectory(File directory) {
        state.setValue(new State(State.PAGE_CHOOSER, directory));
    }

    public void createDirectory(String name) throws IOException {
        // The File that Utils.createDirectory returns is browsed next, on the chooser page. If it
        // throws, the state is left unchanged.
        requestDirectory(Utils.createDirectory(new File(getStateValue().getDirectory(), name)));
    }

    public void select() {
        preferences.preferences.set(Fields.DOCUMENT_ROOT, getStateValue().getDirectory().getAbsolutePath());
    }
}
