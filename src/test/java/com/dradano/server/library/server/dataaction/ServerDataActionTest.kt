package com.dradano.server.library.server.dataaction

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.NetworkInterface
import com.dradano.server.library.server.ServerControl
import com.dradano.server.library.server.ServerControlDependencies
import com.dradano.server.library.server.ServerControlStartConfig
import com.dradano.server.library.server.cgi.Cgi
import com.dradano.server.library.service.documentchooser.DocumentChooserResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class ServerDataActionTest
{
	private val app = RuntimeEnvironment.getApplication() as LibraryApplication
	private val control: ServerControl<*> = app.component.serverControl
	private val root: File = app.component.serverPreferences.directoryRoot

	private fun await(status: LiveData<ServerDataActionStatus>): ServerDataActionStatus
	{
		val end = System.currentTimeMillis() + 10_000
		while (status.value!!.inProgress && System.currentTimeMillis() < end) {
			Thread.sleep(10)
			shadowOf(Looper.getMainLooper()).idle()
		}
		return status.value!!
	}

	private fun run(name: String?, vararg values: Pair<String, Any?>) =
			await(control.requestDataAction(name, ServerDataActionParameters(mapOf(*values))))

	private fun files() = root.walk().associate {
		it.relativeTo(root).path to (if (it.isFile) it.readText() else null)
	}

	@Test
	fun reinstallBringsBackADeletedFile()
	{
		assertNull(run("dataReinstallFiles").error)
		val file = root.walk().first { it.isFile }
		val content = file.readText()
		assertTrue(file.delete())

		assertNull(run("dataReinstallFiles").error)
		assertEquals(content, file.readText())
	}

	@Test
	fun backupRestoredIntoAnEmptiedRootGivesTheSameFiles()
	{
		File(root, "public/index.php").apply { parentFile!!.mkdirs() }.writeText("<?php echo 1;")
		File(root, "config/empty").mkdirs()
		// The chosen document is held by a file.
		val zip = File(app.cacheDir, "backup.zip")
		val document = DocumentChooserResult(Uri.parse("content://documents/backup.zip"))
		shadowOf(app.contentResolver).registerOutputStreamSupplier(document.uri) { FileOutputStream(zip) }
		shadowOf(app.contentResolver).registerInputStreamSupplier(document.uri) { FileInputStream(zip) }
		assertNull(run("dataActionBackup", Fields.FILE_OUTPUT.name to document).error)
		val files = files()
		root.deleteRecursively()
		root.mkdirs()

		assertNull(run("dataActionRestore", Fields.FILE_INPUT.name to document).error)
		assertEquals(files, files())
	}

	@Test
	fun unknownActionsAndMissingParametersAreReported()
	{
		assertEquals("Data action not found", run("dataActionExport").error!!.message)
		assertEquals("Data action not found", run(null).error!!.message)
		assertEquals("Data action not found", run("nothing").error!!.message)
		assertEquals("Parameters are empty",
				await(control.requestDataAction("dataReinstallFiles", null)).error!!.message)
	}

	@Test
	fun actionIsRefusedInTheWrongServerState()
	{
		var executed = false
		val dependencies = ServerControlDependencies().apply {
			application = app
			dataActionBackup = object: ServerDataAction {
				override fun execute(parameters: ServerDataActionParameters?) { executed = true }
				override fun setup(form: Form?) {}
				override fun availableInCurrentBuild() = true
				override fun getRequiredServerState() = ServerDataAction.SERVER_STATE_STARTED
			}
		}
		val stopped = object: ServerControl<Any?>(dependencies, "php", null) {
			override fun createStartConfig(directoryChroot: File?, address: NetworkInterface.ServerStartAddress?,
					mapCgi: MutableMap<String, Cgi>?): ServerControlStartConfig = TODO()
			override fun start(config: ServerControlStartConfig?): Process = TODO()
			override fun stop(process: Process?) {}
		}

		val status = await(stopped.requestDataAction("dataActionBackup", ServerDataActionParameters(mapOf())))
		assertEquals("The server must be started", status.error!!.message)
		assertTrue(!executed)
	}
}
