package com.dradano.server.library.server

import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dradano.server.library.R
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.dialog.log.DialogLog
import com.dradano.server.library.dialog.log.DialogLogAdapter
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.InstallPackage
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
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class ServerExternalLogsTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
    }

    @Test
    fun aRequestToTheServerIsARecordOfItsLogInTheLogDialog() {
        val component = (RuntimeEnvironment.getApplication() as LibraryApplication).component
        val control = component.serverControl
        val preferences = component.serverPreferences
        Files.createSymbolicLink(Utils.createDirectory(control.binaryDirectory).toPath().resolve("php"), Paths.get("/usr/bin/php"))
        preferences.setInstalledPackage(InstallPackage("php", "8"))
        val port = ServerSocket(0).use { it.localPort }
        preferences.preferences.set(Fields.NETWORK_PORT, port)
        File(Utils.createDirectory(preferences.documentRoot), "index.php").writeText("<?php echo 'ok';")
        control.startInternal()
        try {
            (URL("http://127.0.0.1:$port/logged").openConnection() as HttpURLConnection).responseCode
            // The server's output is read on another thread.
            waitFor { File(preferences.directoryRoot, "log/server.log").readText().contains("GET /logged") }
        } finally {
            control.stopInternal()
        }

        val dialog = DialogLog()
        dialog.show(Robolectric.setupActivity(AppCompatActivity::class.java).supportFragmentManager, "log")
        shadowOf(getMainLooper()).idle()
        val list = dialog.requireView().findViewById<View>(R.id.list) as RecyclerView
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val adapter = list.adapter as DialogLogAdapter
        waitFor { !adapter.currentList.isNullOrEmpty() }
        assertEquals(1, adapter.currentList!!.snapshot().count { it.message.endsWith("[200]: GET /logged") })
    }

}
