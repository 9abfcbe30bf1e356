package com.dradano.server.library.server.cgi

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.InstallPackage
import com.dradano.server.library.service.Utils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class CgiDownloaderTest {

    private val app = RuntimeEnvironment.getApplication() as LibraryApplication
    private val component = app.getComponent()
    private val target = CgiDirectory(File(app.filesDir, "target"))

    /** Installs another app whose provider has the CGI meta-data, and enables its CGI. */
    private fun publish(name: String): ProviderInfo {
        val application = ApplicationInfo().apply { packageName = name }
        val info = ProviderInfo().apply {
            authority = name
            packageName = name
            this.name = "$name.Provider"
            applicationInfo = application
            metaData = Bundle().apply { putBoolean("com.dradano.server.library.external.cgi", true) }
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = application
            providers = arrayOf(info)
        })
        component.preferences.set(Fields.APACHE_CGI, arrayOf(name))
        return info
    }

    /** An installed package and its php-cgi binary, so that Php.getCgi() has a CGI to give. */
    private fun installPhp(): CgiProvider {
        component.serverPreferences.setInstalledPackage(InstallPackage("php", "8.0"))
        val php = component.serverControl
        Utils.createDirectory(php.binaryDirectory)
        File(php.binaryDirectory, php.binary.name + "-cgi").writeText("php-cgi binary")
        return Robolectric.buildContentProvider(CgiProvider::class.java).create(publish("com.example.php")).get()
    }

    @Test
    fun downloadsTheCgiThatTheProviderAnswers() {
        installPhp()
        val source = (component.serverControl as ServerControlCgi).cgi!!
        val cgi = CgiDownloader(component.serverPreferences).download(app, target)["com.example.php"]!!
        assertEquals(source.files.keys, cgi.files.keys)
        for ((name, file) in source.files) {
            val copy = cgi.files[name]!!
            assertEquals(file.content ?: file.file!!.readText(), copy.content ?: copy.file!!.readText())
        }
        assertEquals(source.environment, cgi.environment)
        assertEquals(source.handlerBinary, cgi.handlerBinary)
        assertTrue(cgi.files[cgi.handlerBinary]!!.file!!.canExecute())
    }

    @Test
    fun providerOpensOnlyTheFilesOfItsCgi() {
        val provider = installPhp()
        val php = component.serverControl
        val binary = File(php.binaryDirectory, php.binary.name + "-cgi")
        val other = File(php.binaryDirectory, "other").apply { writeText("secret") }
        app.contentResolver.openInputStream(provider.createFileUri(binary))!!.close()
        assertThrows(FileNotFoundException::class.java) {
            app.contentResolver.openInputStream(provider.createFileUri(other))
        }
    }

    private var answer = JSONObject()

    private fun answer(name: String, hash: String?) {
        val source = File(app.filesDir, "source").apply { writeText("#!/bin/sh") }
        answer = JSONObject()
            .put("title", "Fake")
            .put("handler", JSONObject().put("binary", name).put("mimeType", "x").put("extension", "x"))
            .put("files", JSONObject().put(name, JSONObject()
                .put("uri", Uri.fromFile(source).toString())
                .put("hash", hash ?: Utils.hash(source))))
    }

    @Test
    fun downloadChecksNamesHashesAndStaleFiles() {
        publish("com.example.fake")
        ShadowContentResolver.registerProviderInternal("com.example.fake", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("data")).apply { addRow(arrayOf(answer.toString())) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val downloader = CgiDownloader(component.serverPreferences)
        val stale = File(target["com.example.fake"], "old/stale").apply { parentFile!!.mkdirs(); writeText("x") }

        answer("bin", null)
        assertNotNull(downloader.download(app, target)["com.example.fake"])
        assertFalse(stale.exists())

        answer("../bin", null)
        assertThrows(IOException::class.java) { downloader.download(app, target) }

        answer("bin", "0")
        assertThrows(IOException::class.java) { downloader.download(app, target) }
    }
}
