/*
 * Backs up the data root into a zip document that the user picks. setup adds a required document
 * field to the form. execute later finds that field's DocumentChooserResult in the parameters
 * under the same field name, opens it through the content resolver and walks the root recursively
 * with add. ServerDataActionRestore reuses the protected setup helper with a different field and
 * write flag. The backup may run whether the server is started or stopped.
 */
package com.dradano.server.library.server.dataaction;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.ValidatorRequired;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldDocument;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.library.service.documentchooser.DocumentChooserResult;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Writes the data root into the chosen document as a zip archive; paths are relative to the root
 * and directories have their own entries.
 */
public class ServerDataActionBackup implements ServerDataAction {

    protected final LibraryApplication application;
    protected final ServerPreferences preferences;
    private final DocumentChooser documentChooser;

    @Inject
    public ServerDataActionBackup(LibraryApplication application, Provider<ServerControl> serverControl,
                                  ServerPreferences preferences, DocumentChooser documentChooser) {
        this.application = application;
        this.preferences = preferences;
        this.documentChooser = documentChooser;
    }

    @Override
    public void execute(ServerDataActionParameters parameters) throws Exception {
        final DocumentChooserResult document = (DocumentChooserResult) parameters.get(Fields.FILE_OUTPUT.name);
        final File root = preferences.getDirectoryRoot();
        // Closing the zip finishes the archive and closes the document's stream; a root that is
        // not a directory still gives a valid, empty archive.
        try (ZipOutputStream zip = new ZipOutputStream(application.getContentResolver().openOutputStream(document.uri))) {
            // The data root is made at the first start or Reinstall files.
            if (root.isDirectory()) {
                add(zip, root, "");
            }
        }
    }

    private static void add(ZipOutputStream zip, File directory, String path) throws IOException {
        for (File file: directory.listFiles()) {
            // A root holding config/httpd.conf yields the entries config/ and config/httpd.conf;
            // the trailing slash is what marks an entry as a directory when it is read back.
            final String name = path + file.getName() + (file.isDirectory() ? "/" : "");
            // Starting a new entry closes the previous one, so no closeEntry call is needed.
            zip.putNextEntry(new ZipEntry(name));
            if (file.isDirectory()) {
                add(zip, file, name);
            } else {
                // copyFile writes the file's bytes into the current entry and leaves the zip
                // stream open for the next entry.
                FileUtils.copyFile(file, zip);
            }
        }
    }

    @Override
    public void setup(Form form) {
        setup(form, Fields.FILE_OUTPUT, true);
    }

    protected void setup(Form form, Field field, boolean write) {
        // write picks a document to write or one to read; the type and suggested name are
        // application/zip and backup.zip.
        form.add(new FormFieldDocument(
                form.getContext(), field, documentChooser, write, "application/zip", "backup.zip", "zip"
        ).addValidators(new ValidatorRequired()));
    }

    @Override
    public boolean availableInCurrentBuild() {
        return true;
    }

    @Override
    public int getRequiredServerState() {
        return SERVER_STATE_ANY;
    }
}
