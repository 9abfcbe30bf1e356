/*
 * Drives the log through each backend choice and checks where each backend keeps its file. It
 * checks that the count and age limits drop the oldest records, and that paging by id and counting
 * older records work for each backend. A disabled log takes no records.
 */
package com.dradano.server.library.model.log

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogTest {

    @Test
    fun eachBackendKeepsTheRecordsWithinTheLimitInThePlaceSet() {
        val application = RuntimeEnvironment.getApplication() as LibraryApplication
        val settings = application.component.preferences
        val log = Log(application.component.serverPreferences, { null }, application)
        val places = listOf(application.filesDir, application.externalCacheDir, File(application.component.serverPreferences.directoryRoot, "log"))
        for (value in Fields.LOGS_BACKEND_VALUES) {
            settings.set(Fields.LOGS_BACKEND, value)
            val backend = log.getBackend()
            // Worked number: an id of 12 gives places[2], the "log" directory under the data root,
            // with records.txt. Any id below 10 gives records.db.
            assertEquals(File(places[value.id % 10], if (value.id < 10) "records.db" else "records.txt"), backend.getFile())
            settings.set(Fields.LOGS_LIMIT, Fields.LOG_LIMIT_10)
            // Twelve records under a limit of ten leave only "2" to "11".
            for (i in 0..11)
                log.add(LogRecord(System.currentTimeMillis(), LogRecord.INFO, "$i"))
            settings.set(Fields.LOGS_LIMIT, Fields.LOG_LIMIT_6_HOURS)
            // Seven hours old, so it falls outside the six-hour limit and never appears in the
            // list.
            log.add(LogRecord(System.currentTimeMillis() - 7 * 3600_000L, LogRecord.INFO, "late"))
            assertEquals((2..11).map { "$it" }, backend.getList(null, 0, 99, true).map { it.message })
            val last = backend.getList(null, 0, 1, false)[0]
            // Paging from "11" newest first gives the two records before it. Nine records, "2" to
            // "10", are older than it.
            assertEquals(listOf("10", "9"), backend.getList(last.id, 0, 2, false).map { it.message })
            assertEquals(9L, backend.getTotalOlder(last))
        }
        settings.set(Fields.LOGS_ENABLED, false)
        log.add(LogRecord(System.currentTimeMillis(), LogRecord.INFO, "off"))
        settings.set(Fields.LOGS_ENABLED, true)
        assertFalse(log.getBackend().getList(null, 0, 99, true).any { it.message == "off" })
    }

}
