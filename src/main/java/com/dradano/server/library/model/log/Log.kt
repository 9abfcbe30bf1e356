/*
 * Adds records to the backend the log settings choose, then trims it to the configured limit.
 * getBackend reads the settings on every call and builds and initializes a new backend only when
 * the chosen id changes, so a settings change applies from the next record on. Both methods are
 * synchronized on this object, so the backend can't be swapped while add is writing.
 */
package com.dradano.server.library.model.log

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.model.log.backends.LogBackend
import com.dradano.server.library.model.log.backends.LogBackendDummy
import com.dradano.server.library.model.log.backends.LogBackendSqlite
import com.dradano.server.library.model.log.backends.LogBackendText
import com.dradano.server.library.server.ServerFilesystem
import com.dradano.server.library.server.ServerPreferences
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The server's records, kept as the log settings say when each is added.
 */
@Singleton
class Log @Inject constructor(
        private val preferences: ServerPreferences,
        @Suppress("UNUSED_PARAMETER") filesystem: Provider<ServerFilesystem>,
        private val application: LibraryApplication
) {

    private var backend: LogBackend? = null
    private var backendId = 0

    @Synchronized
    fun getBackend(): LogBackend {
        val settings = preferences.preferences
        // Logging switched off gives -1, which selects the dummy backend.
        val id = if (settings.get(Fields.LOGS_ENABLED)) settings.get(Fields.LOGS_BACKEND, Fields.LOGS_BACKEND_VALUES).id else -1
        // The null check covers the first call, when backendId's starting 0 could match a real id.
        if (backend == null || id != backendId) {
            // The tens digit of the id picks the format, the units digit the place (see Fields).
            val directory = when (id % 10) {
                1 -> application.externalCacheDir
                2 -> File(preferences.directoryRoot, "log")
                else -> application.filesDir
            }
            backend = when {
                id < 0 -> LogBackendDummy()
                id < 10 -> LogBackendSqlite(File(directory, "records.db"))
                else -> LogBackendText(File(directory, "records.txt"))
            }.apply { initialize() }
            backendId = id
        }
        return backend!!
    }

    @Synchronized
    fun add(record: LogRecord) {
        val backend = getBackend()
        backend.add(record)
        val limit = preferences.preferences.get(Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES)
        // A limit is either a count or an age, and a value found in neither map trims nothing. One
        // week keeps records newer than now minus 168 × 3,600,000 ms.
        COUNTS[limit]?.let { backend.clearOldByCount(it) }
        HOURS[limit]?.let { backend.clearOldByTime(System.currentTimeMillis() - it * 3600_000L) }
    }

    companion object {
        private val COUNTS = mapOf(Fields.LOG_LIMIT_10 to 10, Fields.LOG_LIMIT_100 to 100,
                Fields.LOG_LIMIT_10000 to 10000, Fields.LOG_LIMIT_1000000 to 1000000)
        private val HOURS = mapOf(Fields.LOG_LIMIT_6_HOURS to 6, Fields.LOG_LIMIT_12_HOURS to 12,
                Fields.LOG_LIMIT_24_HOURS to 24, Fields.LOG_LIMIT_1_WEEK to 7 * 24,
                Fields.LOG_LIMIT_1_MONTH to 30 * 24, Fields.LOG_LIMIT_1_YEAR to 365 * 24)
    }

}
