package com.dradano.server.library.model.log

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.FieldValue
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
 * The application's log of server records. It follows the settings as they are when it is used:
 * nothing is kept when Fields.LOGS_ENABLED is off, else the records go to the backend and place
 * that Fields.LOGS_BACKEND names and are trimmed to Fields.LOGS_LIMIT after each add.
 *
 * The component passes the filesystem as a provider: it needs this log itself.
 */
@Singleton
class Log @Inject constructor(
        private val preferences: ServerPreferences,
        @Suppress("UNUSED_PARAMETER") filesystem: Provider<ServerFilesystem>,
        private val application: LibraryApplication
) {

    private var backend: LogBackend? = null
    private var backendId = 0

    /**
     * The backend the settings name now; a new one replaces the last when they have changed.
     */
    @Synchronized
    fun getBackend(): LogBackend {
        val settings = preferences.preferences
        val id = if (settings.get(Fields.LOGS_ENABLED))
            settings.get(Fields.LOGS_BACKEND, Fields.LOGS_BACKEND_VALUES).id
        else
            DISABLED
        var current = backend
        if (current == null || id != backendId) {
            current = createBackend(id)
            current.initialize()
            backend = current
            backendId = id
        }
        return current
    }

    /**
     * The tens digit of the id picks the format, the units digit the place (see Fields).
     */
    private fun createBackend(id: Int): LogBackend {
        if (id == DISABLED)
            return LogBackendDummy()
        val directory = when (id % 10) {
            1 -> application.externalCacheDir ?: application.filesDir
            2 -> File(preferences.directoryRoot, "log")
            else -> application.filesDir
        }
        return if (id / 10 == 1)
            LogBackendText(File(directory, "records.txt"))
        else
            LogBackendSqlite(File(directory, "records.db"))
    }

    @Synchronized
    fun add(record: LogRecord) {
        val current = getBackend()
        current.add(record)
        val limit = preferences.preferences.get(Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES)
        LIMIT_COUNT[limit]?.let { current.clearOldByCount(it) }
        LIMIT_AGE[limit]?.let { current.clearOldByTime(System.currentTimeMillis() - it) }
    }

    companion object {
        private const val DISABLED = -1
        private const val HOUR = 3600_000L
        private const val DAY = 24 * HOUR

        private val LIMIT_COUNT: Map<FieldValue, Int> = mapOf(
                Fields.LOG_LIMIT_10 to 10,
                Fields.LOG_LIMIT_100 to 100,
                Fields.LOG_LIMIT_10000 to 10000,
                Fields.LOG_LIMIT_1000000 to 1000000
        )

        private val LIMIT_AGE: Map<FieldValue, Long> = mapOf(
                Fields.LOG_LIMIT_6_HOURS to 6 * HOUR,
                Fields.LOG_LIMIT_12_HOURS to 12 * HOUR,
                Fields.LOG_LIMIT_24_HOURS to DAY,
                Fields.LOG_LIMIT_1_WEEK to 7 * DAY,
                Fields.LOG_LIMIT_1_MONTH to 30 * DAY,
                Fields.LOG_LIMIT_1_YEAR to 365 * DAY
        )
    }

}
