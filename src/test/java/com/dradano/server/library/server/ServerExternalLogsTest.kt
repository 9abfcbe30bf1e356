package com.dradano.server.library.server

import android.os.Looper.getMainLooper
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dradano.server.library.R
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.dialog.log.DialogLog
import com.dradano.server.library.dialog.log.DialogLogAdapter
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.InstallPackage
import com.dradano.server.library.model.log.Log
import com.dradano.server.library.model.log.backends.LogBackendDummy
import com.dradano.server.library.service.Utils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.*
import java.nio.file.*

@RunWith(RobolectricTestRunner::class)
class ServerExternalLogsTest {

    // Polls the condition every 20 ms for up to ten seconds, idling the main looper each round so
    // posted work runs. On timeout it returns quietly, and the assertion that follows fails
    // instead.
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
    }

    @Test
    fun theLogDialogShowsTheServersRecordsAndKeepsItsSettings() {
        val application = RuntimeEnvironment.getApplication() as LibraryApplication
        val control = application.component.serverControl
        val preferences = application.component.serverPreferences
        // Links the system's /usr/bin/php into the binary directory. Together with the
        // installed-package record below, this gives the server a real interpreter to run.
        Files.createSymbolicLink(Utils.createDirectory(control.binaryDirectory).toPath().resolve("php"), Paths.get("/usr/bin/php"))
        preferences.setInstalledPackage(InstallPackage("php", "8"))
        // Binding to port 0 yields a free port, and the socket is closed again so the server can
        // take that port.
        val port = ServerSocket(0).use { it.localPort }
        preferences.preferences.set(Fields.NETWORK_PORT, port)
        control.startInternal()
        (URL("http://127.0.0.1:$port/logged").openConnection() as HttpURLConnection).responseCode
        // The request reaches server.log under the data root after the response, hence the wait.
        waitFor { File(preferences.directoryRoot, "log/server.log").readText().contains("GET /logged") }
        control.stopInternal()

        // Selects the text-file backend, which the dialog's settings should then show.
        preferences.preferences.set(Fields.LOGS_BACKEND, Fields.LOG_BACKEND_TXT)
        val dialog = DialogLog()
        dialog.show(Robolectric.setupActivity(AppCompatActivity::class.java).supportFragmentManager, "log")
        shadowOf(getMainLooper()).idle()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list)
        // Tapping the first row fills the adapter later rather than at once, so the list is polled
        // until it has items.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val adapter = list.adapter as DialogLogAdapter
        waitFor { !adapter.currentList.isNullOrEmpty() }
        // Exactly one record is expected for the request, ending with its status and request line.
        assertEquals(1, adapter.currentList!!.snapshot().count { it.message.endsWith("[200]: GET /logged") })

        val form = dialog.requireView().findViewById<Form>(R.id.form)
        assertEquals(Fields.LOGS_BACKEND_VALUES.indexOf(Fields.LOG_BACKEND_TXT),
                form.getChildAt(1).findViewById<Spinner>(R.id.input).selectedItemPosition)
        // Changes the first form row's checkbox. Once the dismissed dialog has applied it, a
        // freshly built Log picks the dummy backend.
        form.getChildAt(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        dialog.dismiss()
        shadowOf(getMainLooper()).idle()
        assertTrue(Log(preferences, { null }, application).getBackend() is LogBackendDummy)
    }

}
