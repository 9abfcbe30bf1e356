/*
 * install walks the bundled www asset tree with copy and mirrors it into the data root that
 * ServerPreferences gives.
 */
package com.dradano.server.library.server.installpackage;

import android.content.Context;
import android.content.res.AssetManager;

import com.dradano.server.library.server.ServerPreferences;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Copies the bundled assets/www files into the data root. Files already there are kept, so the
 * user's edits survive and deleted files come back.
 */
@Singleton
public class InstallToDocumentRoot {

    private final ServerPreferences preferences;

    @Inject
    public InstallToDocumentRoot(final ServerPreferences preferences) {
        this.preferences = preferences;
    }

    public void install(final Context application) throws IOException {
        // The www folder maps onto the root itself, so assets/www/public/index.html becomes
        // <root>/public/index.html.
        copy(application.getAssets(), "www", preferences.getDirectoryRoot());
    }

    private static void copy(final AssetManager assets, final String path, final File target) throws IOException {
        final String[] names = assets.list(path);
        // AssetManager lists no children for a file, so a non-empty list means a folder to descend
        // into and an empty one means a file to copy.
        if (names.length > 0) {
            for (String name : names) {
                copy(assets, path + "/" + name, new File(target, name));
            }
        } else if (!target.exists()) {
            try (InputStream input = assets.open(path)) {
                // copyToFile makes missing parent directories, so each folder appears when its
                // first file is written.
                FileUtils.copyToFile(input, target);
            }
        }
    }
}
