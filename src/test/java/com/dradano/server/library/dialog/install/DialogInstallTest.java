package com.dradano.server.library.dialog.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.main.MainActivity;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.dialog.install.DialogInstallViewModel.State;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;
import com.dradano.server.library.server.api.DradanoServiceFactory;
import com.dradano.server.library.server.dataaction.ServerDataActionReinstallFiles;
import com.dradano.server.library.server.installpackage.InstallToDocumentRoot;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DialogInstallTest {

    private static Process server;
    private final LibraryApplication app = (LibraryApplication) RuntimeEnvironment.getApplication();
    private final ServerPreferences preferences = app.getComponent().getServerPreferences();

    @BeforeClass
    public static void startPackageServer() throws Exception {
        // Port 0: the stand-in takes a free port and prints its address once it listens
        server = new ProcessBuilder("python3", "stubs/package-server.py", "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        final String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty(DradanoServiceFactory.PROPERTY, line.substring(line.indexOf("http")));
    }

    @AfterClass
    public static void stopPackageServer() {
        server.destroy();
    }

    @Test
    public void installsTheNewestPackageFromTheMainScreen() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.button_install).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final DialogInstall dialog = (DialogInstall) activity.getSupportFragmentManager().findFragmentByTag("install");
        final DialogInstallViewModel model = dialog.viewModelProviders.get(dialog, DialogInstallViewModel.class);
        await(model.getState(), State.READY);
        final InstallPackage newest = InstallPackage.fromJson(preferences.preferences.get(Fields.PACKAGE_NEWEST));
        dialog.requireView().findViewById(R.id.button_install).performClick();
        await(model.getState(), State.INSTALLED);
        assertEquals(app.getString(R.string.install_installed, "PHP " + newest.version),
                ((TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());
        assertEquals(newest.toJson(), preferences.getInstalledPackage().toJson());
        final File php = app.getComponent().getServerControl().getBinary();
        assertTrue(new File(php.getParentFile(), "php-cgi").canExecute());
        final Process version = new ProcessBuilder(php.getPath(), "-v").start();
        assertTrue(IOUtils.toString(version.getInputStream(), StandardCharsets.UTF_8).startsWith("PHP " + newest.version));
        assertEquals(0, version.waitFor());
    }

    @Test
    public void failedDownloadsAreReported() throws Exception {
        final InstallPackageManager manager =
                new InstallPackageManager(new DradanoServiceFactory().create(), preferences, app);
        final DialogInstallViewModel model = new DialogInstallViewModel(manager, app);
        preferences.preferences.set(Fields.PACKAGE_NEWEST, new InstallPackage("PHP", "0.1").toJson());
        model.install();
        await(model.getState(), State.FAILED);
        assertTrue(model.getError().getValue().getMessage().endsWith("/packages/PHP/0.1: HTTP 404"));
        assertNull(preferences.getInstalledPackage());
        // A package server that is not running
        final int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final DialogInstallViewModel offline = new DialogInstallViewModel(
                new InstallPackageManager(new DradanoService("http://127.0.0.1:" + port), preferences, app), app);
        offline.search();
        await(offline.getState(), State.FAILED);
        assertEquals(app.getString(R.string.install_failed, offline.getError().getValue().getMessage()),
                offline.getMessage().getValue());
    }

    @Test
    public void reinstallFilesBringsBackDeletedFilesAndKeepsEditedOnes() throws Exception {
        final ServerDataActionReinstallFiles reinstall =
                new ServerDataActionReinstallFiles(app, new InstallToDocumentRoot(preferences));
        reinstall.execute(null);
        final File index = new File(preferences.getDirectoryRoot(), "public/index.php");
        final File ini = new File(preferences.getDirectoryRoot(), "config/php.ini");
        assertTrue(FileUtils.readFileToString(index, StandardCharsets.UTF_8).contains("PHP_VERSION"));
        FileUtils.writeStringToFile(ini, "memory_limit = 1G\n", StandardCharsets.UTF_8);
        assertTrue(index.delete());
        reinstall.execute(null);
        assertTrue(index.isFile());
        assertEquals("memory_limit = 1G\n", FileUtils.readFileToString(ini, StandardCharsets.UTF_8));
    }

    @Test
    public void versionsAreComparedNumberByNumber() {
        assertTrue(new InstallPackage("PHP", "8.10.0").isNewerThan(new InstallPackage("PHP", "8.9.1")));
        assertFalse(new InstallPackage("PHP", "8.2").isNewerThan(new InstallPackage("PHP", "8.2.0")));
    }

    private static void await(final LiveData<State> state, final State expected) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (state.getValue() == expected || state.getValue() == State.FAILED) {
                break;
            }
            Thread.sleep(100);
        }
        assertEquals(expected, state.getValue());
    }
}
