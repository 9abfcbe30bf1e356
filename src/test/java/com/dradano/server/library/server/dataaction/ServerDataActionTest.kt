/*
 * Runs the server's data actions through requestDataAction and checks their results. Reinstalling
 * restores a deleted file. A backup restored into an emptied data root gives back the same files
 * and empty directories. Unknown actions, missing parameters and a running server each end in an
 * error with a fixed message.
 */
package com.dradano.server.library.server.dataaction

import android.net.Uri
import android.os.Looper
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.server.ServerControl
import com.dradano.server.library.server.ServerControlDependencies
import com.dradano.server.library.service.documentchooser.DocumentChooserResult
import com.dradano.server.php.server.Php
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServerDataActionTest
{
	private val app = RuntimeEnvironment.getApplication() as LibraryApplication
	private val root = app.component.serverPreferences.directoryRoot

	// Requests the action, then for 1000 rounds sleeps 10 ms while it is in progress and idles the
	// main looper so status updates arrive. Returns the final error, or null on success. Passing
	// null values sends no parameters at all.
	private fun run(name: String, values: Map<String, Any?>? = mapOf(),
			control: ServerControl<*> = app.component.serverControl): Throwable?
	{
		val status = control.requestDataAction(name, values?.let { ServerDataActionParameters(it) })
		repeat(1000) {
			if (status.value!!.inProgress) Thread.sleep(10)
			shadowOf(Looper.getMainLooper()).idle()
		}
		return status.value!!.error
	}

	// Maps each path relative to the root to the file's text, or to null for a directory, so empty
	// directories count in the comparison.
	private fun files() = root.walk().associate { it.relativeTo(root).path to (if (it.isFile) it.readText() else null) }

	@Test
	fun reinstallBringsBackADeletedFile()
	{
		// The first reinstall fills the data root, which gives a file to delete.
		assertNull(run("dataReinstallFiles"))
		val file = root.walk().first { it.isFile }
		val content = file.readText()
		file.delete()
		assertNull(run("dataReinstallFiles"))
		assertEquals(content, file.readText())
	}

	@Test
	fun backupRestoredIntoAnEmptiedRootGivesTheSameFiles()
	{
		val document = DocumentChooserResult(Uri.fromFile(File(app.cacheDir, "backup.zip")))
		// Before the first start there is no data root
		assertNull(run("dataActionBackup", mapOf(Fields.FILE_OUTPUT.name to document)))
		File(root, "public/index.php").apply { parentFile!!.mkdirs() }.writeText("<?php")
		// An empty directory, which the backup and restore must keep.
		File(root, "config/empty").mkdirs()
		assertNull(run("dataActionBackup", mapOf(Fields.FILE_OUTPUT.name to document)))
		val files = files()
		root.deleteRecursively()
		assertNull(run("dataActionRestore", mapOf(Fields.FILE_INPUT.name to document)))
		assertEquals(files, files())
	}

	@Test
	fun unknownActionsMissingParametersAndTheWrongServerStateAreRefused()
	{
		assertEquals("Data action not found", run("nothing")!!.message)
		assertEquals("Parameters are empty", run("dataReinstallFiles", null)!!.message)

		// A Php control built from just the application and the reinstall action of the app's own
		// control.
		val dependencies = ServerControlDependencies().apply {
			application = app
			dataActionReinstall = app.component.serverControl.getDataAction("dataReinstallFiles")
		}
		// Reports the server as running without starting anything.
		val running = object: Php(dependencies) { override fun isRunning() = true }
		assertEquals("The server must be stopped", run("dataReinstallFiles", control = running)!!.message)
	}
}
