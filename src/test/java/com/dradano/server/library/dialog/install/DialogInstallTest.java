/*
 * Runs the install dialog against a local package server that a Python script starts once for the
 * class; its base URL reaches the service factory through a system property. One test installs
 * through the UI and runs the unpacked binary, one checks a failure message, and one checks
 * version comparison.
 */
package com.dradano.server.library.dialog.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.main.MainActivity;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.dialog.install.DialogInstallViewModel.State;
import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;
import com.dradano.server.library.server.api.DradanoServiceFactory;
import com.dradano.server.library.service.background.BackgroundServiceDriver;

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
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DialogInstallTest {

    private static Process server;
    private static String url;
    private final LibraryApplication app = (LibraryApplication) RuntimeEnvironment.getApplication();
    private final ServerPreferences preferences = app.getComponent().getServerPreferences();

    @BeforeClass
    public static void startPackageServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/package-server.py", "0").start();
        // readLine blocks until the script prints its first line, which must contain the base URL;
        // the URL is taken from the first "http" to the end of that line.
        final String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        url = line.substring(line.indexOf("http"));
        // Set before any test runs, so the service factory points at the local server.
        System.setProperty(DradanoServiceFactory.PROPERTY, url);
    }

    @AfterClass
    public static void stopPackageServer() {
        server.destroy();
    }

    @Test
    public void installsTheNewestPackageFromTheMainScreen() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With nothing installed, starting the server is awaited until getError() is non-null, so
        // the status later reads "Server stopped".
        app.getComponent().getServerControl().startServer();
        new BackgroundServiceDriver().runUntil(() -> app.getComponent().getServerControl().getError() != null);
        activity.findViewById(R.id.button_install).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final DialogInstall dialog = (DialogInstall) activity.getSupportFragmentManager().findFragmentByTag("install");
        final DialogInstallViewModel model = dialog.viewModelProviders.get(dialog, DialogInstallViewModel.class);
        // READY is awaited before the click and INSTALLED after it; reaching FAILED at either
        // point makes the assertion fail at once.
        await(model, State.READY);
        dialog.requireView().findViewById(R.id.button_install).performClick();
        await(model, State.INSTALLED);
        final String version = preferences.getInstalledPackage().version;
        assertEquals("PHP " + version + " is installed.",
                ((TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());
        assertEquals("Server stopped", ((TextView) activity.findViewById(R.id.status)).getText().toString());
        final File php = app.getComponent().getServerControl().getBinary();
        // php-cgi sits beside the php binary and must be executable, because the installer marks
        // every unpacked entry executable.
        assertTrue(new File(php.getParentFile(), "php-cgi").canExecute());
        // Runs the unpacked binary on the host; its -v output must begin with PHP and the recorded
        // version.
        final Process run = new ProcessBuilder(php.getPath(), "-v").start();
        assertTrue(IOUtils.toString(run.getInputStream(), StandardCharsets.UTF_8).startsWith("PHP " + version));
    }

    @Test
    public void failuresAreReported() throws Exception {
        // Rooting the service at url/none makes the packages request return HTTP 404, which the
        // view model reports as FAILED with the full URL in its message.
        final DialogInstallViewModel model = new DialogInstallViewModel(
                new InstallPackageManager(new DradanoService(url + "/none"), preferences, app), app);
        model.search();
        await(model, State.FAILED);
        assertEquals("Installation failed: " + url + "/none/packages: HTTP 404", model.getMessage().getValue());
    }

    @Test
    public void versionsAreComparedNumberByNumber() {
        // Version parts compare as numbers: 10 beats 9 in the second part, and 8.2 is not newer
        // than 8.2.0.
        assertTrue(new InstallPackage("PHP", "8.10.0").isNewerThan(new InstallPackage("PHP", "8.9.1")));
        assertFalse(new InstallPackage("PHP", "8.2").isNewerThan(new InstallPackage("PHP", "8.2.0")));
    }

    private static void await(final DialogInstallViewModel model, final State expected) throws InterruptedException {
        // Polls up to 600 times at 100 ms intervals, about a minute, and stops early on the
        // expected state or on FAILED; the final assert then reports which state was reached.
        for (int i = 0; i < 600 && model.getState().getValue() != expected && model.getState().getValue() != State.FAILED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(expected, model.getState().getValue());
    }
}
