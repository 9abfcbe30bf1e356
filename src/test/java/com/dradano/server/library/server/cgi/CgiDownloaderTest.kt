/*
 * Tests the download of CGI handlers from the packages named in the APACHE_CGI setting. The tests
 * install a php-cgi file and serve it through this app's CgiProvider or through a provider
 * registered in the test. The downloaded copy must match the source's file names, environment and
 * content, be executable, and replace what was in the target. The provider must serve only its
 * CGI's files. The downloader must reject a file name that leads out of its directory and a hash
 * that does not match.
 */
package com.dradano.server.library.server.cgi

import android.content.Context
import android.database.MatrixCursor
import android.net.Uri

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.InstallPackage
import com.dradano.server.library.service.PublicFileProvider
import com.dradano.server.library.service.Utils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class CgiDownloaderTest {

    private val app = RuntimeEnvironment.getApplication() as LibraryApplication
    private val component = app.component
    private val php = component.serverControl
    /**
     * Downloads land in per-package directories under files/target.
     */
    private val target = CgiDirectory(File(app.filesDir, "target"))
    private val downloader = CgiDownloader(component.serverPreferences)

    init {
        // The enabled CGI is this app's own CgiProvider
        component.preferences.set(Fields.APACHE_CGI, arrayOf(app.packageName))
    }

    /** An installed package and its php-cgi binary, so that Php.getCgi() has a CGI to give. */
    private fun installPhp(): File {
        component.serverPreferences.setInstalledPackage(InstallPackage("php", "8.0"))
        // Named after the server binary with a "-cgi" suffix. Its text "php" is checked again
        // after copying.
        return File(Utils.createDirectory(php.binaryDirectory), php.binary.name + "-cgi").apply { writeText("php") }
    }

    @Test
    fun downloadsTheCgiThatTheProviderAnswers() {
        installPhp()
        Robolectric.setupContentProvider(CgiProvider::class.java)
        // A leftover file in the package's target directory, which the download is expected to
        // remove.
        val stale = File(target[app.packageName], "old/stale").apply { parentFile!!.mkdirs(); writeText("x") }
        // The CGI description the provider answers with, used as the expected value.
        val source = (php as ServerControlCgi).cgi!!
        val cgi = downloader.download(app, target)[app.packageName]!!
        assertEquals(source.files.keys, cgi.files.keys)
        assertEquals(source.environment, cgi.environment)
        val binary = cgi.files[source.handlerBinary]!!.file!!
        assertEquals("php", binary.readText())
        // The copy must be executable, not just equal in content.
        assertTrue(binary.canExecute())
        assertFalse(stale.exists())
    }

    @Test
    fun providerOpensOnlyTheFilesOfItsCgi() {
        val binary = installPhp()
        val provider = Robolectric.setupContentProvider(CgiProvider::class.java)
        // A file that belongs to the CGI opens without error.
        app.contentResolver.openInputStream(provider.createFileUri(binary))!!.close()
        // This file sits in the same directory but is not one of the CGI's files, so the provider
        // refuses it.
        val other = File(php.binaryDirectory, "other").apply { writeText("secret") }
        assertThrows(FileNotFoundException::class.java) {
            app.contentResolver.openInputStream(provider.createFileUri(other))
        }
    }

    @Test
    fun downloadRejectsNamesOutsideItsDirectoryAndWrongHashes() {
        val source = File(app.filesDir, "source").apply { writeText("#!/bin/sh") }
        val hash = Utils.hash(source)
        // Three answers, one per download. The first is valid. The second has a name that climbs
        // out with "../". The third has the hash "0", which cannot match.
        val answers = listOf("bin" to hash, "../bin" to hash, "bin" to "0").map { (name, hash) ->
            """{"title": "Fake", "handler": {"binary": "$name", "mimeType": "x", "extension": "x"},
                "files": {"$name": {"uri": "${Uri.fromFile(source)}", "hash": "$hash"}}}"""
        }.iterator()
        // Each query to this authority returns a one-row cursor whose single "data" column holds
        // the next answer.
        ShadowContentResolver.registerProviderInternal("com.dradano.server.php.cgi", object : PublicFileProvider(
                object : PublicFileProvider.ValidatorFile {
                    // Accepts any file, so the source file can be opened.
                    override fun isValidFile(context: Context?, file: File) = true
                }) {
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("data")).apply { addRow(arrayOf(answers.next())) }
        })
        // The first answer is valid and downloads. The next two each throw IOException.
        downloader.download(app, target)
        assertThrows(IOException::class.java) { downloader.download(app, target) }
        assertThrows(IOException::class.java) { downloader.download(app, target) }
    }
}
