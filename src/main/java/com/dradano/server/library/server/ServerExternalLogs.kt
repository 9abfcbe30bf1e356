/*
 * Lists the server's log files as log sources. The data root is looked up through the application
 * component on every call, so a changed root is seen at once.
 */
package com.dradano.server.library.server

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.model.log.LogSource
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ".log" files the server writes in the data root's "log" directory.
 */
@Singleton
class ServerExternalLogs @Inject constructor(private val application: LibraryApplication) {

    fun getSources(): List<LogSource> {
        val directory = File(application.component.serverPreferences.directoryRoot, "log")
        // listFiles gives null when the directory is missing or is not a directory, and that turns
        // into an empty list; names sort as plain strings, so access.log comes before error.log.
        return (directory.listFiles() ?: arrayOf())
                .filter { it.name.endsWith(".log") }
                .sortedBy { it.name }
                .map { file -> LogSource { file } }
    }

}
