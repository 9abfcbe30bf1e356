/*
 * Runs the PHP server end to end under Robolectric, with the host's php binary linked in as the
 * installed package. The start and stop buttons of MainActivity drive it, and the test checks the
 * status text, a live HTTP reply and the started flag in preferences. Other tests check that a
 * port clash is shown as an error and that a stale started flag brings up the death card. The last
 * test checks that PhpStartConfig builds the command line, the ini text and the warnings from
 * preferences and modules.
 */
package com.dradano.server.php.server

import android.Manifest
import android.view.ViewGroup
import android.widget.TextView
import com.dradano.server.library.R
import com.dradano.server.library.activity.main.MainActivity
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.InstallPackage
import com.dradano.server.library.model.NetworkInterface
import com.dradano.server.library.model.module.ServerModule
import com.dradano.server.library.server.ServerControl
import com.dradano.server.library.service.Utils
import com.dradano.server.library.service.background.BackgroundServiceDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.StringWriter
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class PhpServerTest {

    private val app = RuntimeEnvironment.getApplication() as LibraryApplication
    private val component = app.component
    private val php = component.serverControl as Php
    private val preferences = component.serverPreferences
    /**
     * Binding port 0 lets the system pick a free port. The socket closes at once so the server can
     * take that port later.
     */
    private val port = ServerSocket(0).use { it.localPort }

    init {
        // Granted on the shadowed application before any activity is built, so every test runs
        // with notifications allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun install() {
        // Links /usr/bin/php as the server binary, so these tests need PHP on the machine that
        // runs them.
        Files.createSymbolicLink(Utils.createDirectory(php.binaryDirectory).toPath().resolve("php"), Paths.get("/usr/bin/php"))
        preferences.setInstalledPackage(InstallPackage("php", "8"))
        preferences.preferences.set(Fields.NETWORK_PORT, port)
        // The script's reply starts with "PHP 8" under a PHP 8 binary, which the check after start
        // relies on.
        File(Utils.createDirectory(preferences.documentRoot), "index.php").writeText("<?php echo 'PHP ' . PHP_VERSION;")
    }

    private fun tap(activity: MainActivity, button: Int, status: ServerControl.Status): String {
        activity.findViewById<TextView>(button).performClick()
        // Runs background work until php reports the expected status, so the status text read next
        // reflects the finished change.
        BackgroundServiceDriver().runUntil { php.status.value == status }
        return activity.findViewById<TextView>(R.id.status).text.toString()
    }

    @Test
    fun startAnswersRequestsWithPhpAndStopEndsIt() {
        install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Server started", tap(activity, R.id.button_start, ServerControl.Status.STARTED))
        assertTrue(URL("http://127.0.0.1:$port/").readText().startsWith("PHP 8"))
        assertTrue(preferences.isServerStarted)
        assertEquals("Server stopped", tap(activity, R.id.button_stop, ServerControl.Status.STOPPED))
        assertTrue(!php.isRunning && !preferences.isServerStarted)
    }

    @Test
    fun failedStartIsShown() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        install()
        // Holding the chosen port open makes the server's bind fail. The status then returns to
        // STOPPED, and the error text is shown and also used as the assertion message.
        ServerSocket(port).use {
            val text = tap(activity, R.id.button_start, ServerControl.Status.STOPPED)
            assertTrue(text, text.contains("Address already in use"))
        }
    }

    @Test
    fun deathCardShowsWhenTheServerWasStartedButIsNotRunning() {
        // The flag claims a running server, yet no process exists. The first card in the cards
        // container should therefore carry the death title.
        preferences.setServerStarted(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = activity.findViewById<ViewGroup>(R.id.cards).getChildAt(0) as ViewGroup
        assertEquals(activity.getString(R.string.death_title), (card.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun startConfigHasTheArgumentsTheIniAndTheWarnings() {
        install()
        // An empty gd.so in the binary directory is enough to serve as the gd module's file.
        val module = File(php.binaryDirectory, "gd.so").apply { writeText("") }
        File(Utils.createDirectory(File(preferences.directoryRoot, "config")), "php.ini").writeText("memory_limit=64M")
        preferences.preferences.set(Fields.PHP_ROUTER_FILE, "missing.php")
        val address = NetworkInterface.ServerStartAddress("127.0.0.1", port)
        // Core is built in and produces no extension line, so only gd appears in the ini below.
        val modules = arrayOf(ServerModule("gd", null, true) { module }, ServerModule("Core", "built-in", true) { File("none") })
        var config = PhpStartConfig(php.binary, php.binaryDirectory, preferences.directoryRoot, address, null,
                app, preferences, modules, false)
        assertEquals(listOf(php.binary.path, "-S", "127.0.0.1:$port", "-t", preferences.documentRoot.path, "-c",
                config.configurationFile.path), config.command.toList())
        // The router file set in preferences does not exist, so exactly one warning is expected.
        assertTrue(config.warnings.single().startsWith("Router script not found"))
        val ini = StringWriter().also { config.configuration.write(it) }.toString()
        // The user's php.ini text comes first, followed by one extension line with the module's
        // absolute, quoted path.
        assertEquals("memory_limit=64M\nextension=\"${module.path}\"\n", ini)
        // With the last argument true and the addresses and root null, the extension path is
        // written with the {$directoryConfig} placeholder instead of the absolute path.
        config = PhpStartConfig(php.binary, php.binaryDirectory, null, null, null, app, preferences, modules, true)
        assertTrue(StringWriter().also { config.configuration.write(it) }.toString().contains("extension=\"{\$directoryConfig}/gd.so\""))
    }
}
