/*
 * Restores a backup made by ServerDataActionBackup. setup adds a required input document field.
 * execute reads the chosen zip one entry at a time: it makes a directory for each name that ends
 * in a slash, and writes every other entry's bytes to the same relative path under the data root.
 * The server must be stopped first.
 */
package com.dradano.server.library.server.dataaction;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.library.service.documentchooser.DocumentChooserResult;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Puts a backup archive's files back into the data root, over the files of the same name. Files
 * that the archive does not hold are kept.
 */
public class ServerDataActionRestore extends ServerDataActionBackup {

    @Inject
    public ServerDataActionRestore(LibraryApplication application, Provider<ServerControl> serverControl,
                                   ServerPreferences preferences, DocumentChooser documentChooser) {
        super(application, serverControl, preferences, documentChooser);
    }

    @Override
    public void execute(ServerDataActionParameters parameters) throws Exception {
        final DocumentChooserResult document = (DocumentChooserResult) parameters.get(Fields.FILE_INPUT.name);
        try (ZipInputStream zip = new ZipInputStream(application.getContentResolver().openInputStream(document.uri))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // An entry named config/httpd.conf lands at <root>/config/httpd.conf; the root is
                // looked up again for every entry.
                final File file = new File(preferences.getDirectoryRoot(), entry.getName());
                // copyToFile also creates missing parent directories, so an archive with no
                // directory entries is restored as well.
                if (entry.isDirectory()) {
                    // forceMkdir also makes any missing parents and does nothing when the
                    // directory already exists.
                    FileUtils.forceMkdir(file);
                } else {
                    // Leaves the archive open for its next entry.
                    FileUtils.copyToFile(zip, file);
                }
            }
        }
    }

    @Override
    public void setup(Form form) {
        // false asks for a document to read, where Backup asks for one to write.
        setup(form, Fields.FILE_INPUT, false);
    }

    @Override
    public int getRequiredServerState() {
        return SERVER_STATE_STOPPED;
    }
}
