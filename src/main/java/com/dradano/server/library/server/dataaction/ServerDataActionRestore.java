package com.dradano.server.library.server.dataaction;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.ValidatorRequired;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldDocument;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.service.Utils;
import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.library.service.documentchooser.DocumentChooserResult;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Puts a backup archive's files back into the data root, over the files of the same name. Files
 * that the archive does not hold are kept.
 */
public class ServerDataActionRestore implements ServerDataAction {

    private final LibraryApplication application;
    private final ServerPreferences preferences;
    private final DocumentChooser documentChooser;

    @Inject
    public ServerDataActionRestore(LibraryApplication application, Provider<ServerControl> serverControl,
                                   ServerPreferences preferences, DocumentChooser documentChooser) {
        this.application = application;
        this.preferences = preferences;
        this.documentChooser = documentChooser;
    }

    @Override
    public void execute(ServerDataActionParameters parameters) throws Exception {
        final DocumentChooserResult document = (DocumentChooserResult) parameters.get(Fields.FILE_INPUT.name);
        final File root = preferences.getDirectoryRoot();
        final String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(application.getContentResolver().openInputStream(document.uri))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                final File file = new File(root, entry.getName());
                // An entry must land inside the root.
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("Invalid archive entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    Utils.createDirectory(file);
                } else {
                    Utils.createDirectory(file.getParentFile());
                    try (OutputStream output = new FileOutputStream(file)) {
                        IOUtils.copy(zip, output);
                    }
                }
            }
        }
    }

    @Override
    public void setup(Form form) {
        if (form != null) {
            form.add(new FormFieldDocument(
                    form.getContext(), Fields.FILE_INPUT, documentChooser, false, "application/zip", "backup.zip", "zip"
            ).addValidators(new ValidatorRequired()));
        }
    }

    @Override
    public boolean availableInCurrentBuild() {
        return true;
    }

    @Override
    public int getRequiredServerState() {
        return SERVER_STATE_STOPPED;
    }
}
