package com.dradano.server.library.model.log

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.dradano.server.library.R
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.dialog.log.DialogLog
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.log.backends.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogTest {

    private val application = RuntimeEnvironment.getApplication() as LibraryApplication
    private val preferences = application.component.preferences
    private val log = Log(application.component.serverPreferences, { null }, application)

    private fun add(vararg messages: String, time: Long = System.currentTimeMillis()) =
            messages.forEach { log.add(LogRecord(time, LogRecord.INFO, it)) }

    private fun list(fromId: Long? = null, ascending: Boolean = true) =
            log.getBackend().getList(fromId, 0, 99, ascending).map { it.message }

    private fun settings(block: (enabled: CheckBox, backend: Spinner) -> Unit) {
        val dialog = DialogLog()
        dialog.show(Robolectric.setupActivity(AppCompatActivity::class.java).supportFragmentManager, "log")
        shadowOf(getMainLooper()).idle()
        val form = dialog.requireView().findViewById<View>(R.id.form) as Form
        block(form.getChildAt(0).findViewById<View>(R.id.checkbox) as CheckBox,
                form.getChildAt(1).findViewById<View>(R.id.input) as Spinner)
        dialog.dismiss()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun theLogUsesWhatTheSettingsPageShowsAndStores() {
        val txt = Fields.LOGS_BACKEND_VALUES.indexOf(Fields.LOG_BACKEND_TXT)
        settings { enabled, backend ->
            assertTrue(enabled.isChecked)
            backend.setSelection(txt)
        }
        assertTrue(log.getBackend() is LogBackendText)
        settings { enabled, backend ->
            assertEquals(txt, backend.selectedItemPosition)
            enabled.performClick()
        }
        assertTrue(log.getBackend() is LogBackendDummy)
    }

    @Test
    fun eachBackendAddsAndListsInThePlaceSet() {
        val places = listOf(application.filesDir, application.externalCacheDir ?: application.filesDir,
                File(application.component.serverPreferences.directoryRoot, "log"))
        for (value in Fields.LOGS_BACKEND_VALUES) {
            preferences.set(Fields.LOGS_BACKEND, value)
            val backend = log.getBackend()
            assertEquals(value.id < 10, backend is LogBackendSqlite)
            assertEquals(places[value.id % 10], (backend.getFile() as File).parentFile)
            add("a", "b", "c")
            val last = backend.getList(null, 0, 1, false)[0]
            assertEquals(listOf("a", "b", "c"), list())
            assertEquals(listOf("b", "a"), list(fromId = last.id, ascending = false))
            assertEquals(2L, backend.getTotalOlder(last))
        }
    }

    @Test
    fun limitsByCountAndByAge() {
        for (value in listOf(Fields.LOG_BACKEND_SQLITE, Fields.LOG_BACKEND_TXT)) {
            preferences.set(Fields.LOGS_BACKEND, value)
            preferences.set(Fields.LOGS_LIMIT, Fields.LOG_LIMIT_10)
            add(*Array(12) { "$it" })
            assertEquals((2..11).map { "$it" }, list())
            preferences.set(Fields.LOGS_LIMIT, Fields.LOG_LIMIT_6_HOURS)
            add("late", time = System.currentTimeMillis() - 7 * 3600_000L)
            add("now")
            assertEquals((2..11).map { "$it" } + "now", list())
        }
    }

    @Test
    fun disabledLogsKeepNothing() {
        preferences.set(Fields.LOGS_ENABLED, false)
        add("a")
        assertTrue(log.getBackend() is LogBackendDummy)
        preferences.set(Fields.LOGS_ENABLED, true)
        assertEquals(emptyList<String>(), list())
    }

}
