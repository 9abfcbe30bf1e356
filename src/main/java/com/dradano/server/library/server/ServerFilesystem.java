package com.dradano.server.library.server;

import android.content.Context;

import com.dradano.server.library.model.log.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The directories and files of the data root that the main screen lists; a server adds them.
 */
public class ServerFilesystem {

    public final ServerPreferences preferences;

    public ServerFilesystem(
            final ServerPreferences preferences,
            final ServerControlForeground foreground,
            final Log log
    ) {
        this.preferences = preferences;
    }

    public List<DirectoryInfo> getDirectoriesInfo(final File directoryRoot) {
        return new ArrayList<>();
    }

    /**
     * A label is a string resource, formatted with the argument if any.
     */
    public static class DirectoryInfo {

        public final File file;
        public final int title;
        private final String argument;

        public DirectoryInfo(final File file, final int title) {
            this(file, title, null);
        }

        public DirectoryInfo(final File file, final int title, final String argument) {
            this.file = file;
            this.title = title;
            this.argument = argument;
        }

        public String getTitle(final Context context) {
            return context.getString(title, argument);
        }
    }
}
