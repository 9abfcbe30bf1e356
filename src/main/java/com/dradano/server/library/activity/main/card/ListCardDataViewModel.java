/*
 * Lists the server filesystem's directory entries, computed afresh on every getEntries call from
 * the directory root stored in the filesystem's preferences.
 */
package com.dradano.server.library.activity.main.card;

import androidx.lifecycle.ViewModel;

import com.dradano.server.library.dialog.log.DialogLogViewModel;
import com.dradano.server.library.server.ServerFilesystem;

import java.util.List;

public class ListCardDataViewModel extends ViewModel {

    private final ServerFilesystem filesystem;

    public ListCardDataViewModel(final ServerFilesystem filesystem, final DialogLogViewModel dialogLogViewModel) {
        this.filesystem = filesystem;
    }

    /**
     * Nothing is cached, so a changed root shows up at the next call.
     */
    public List<ServerFilesystem.DirectoryInfo> getEntries() {
        return filesystem.getDirectoriesInfo(filesystem.preferences.getDirectoryRoot());
    }
}
