/*
 * Supplies the log dialog with its log sources and paged lists of parsed records.
 * createServerLogList wraps a positional data source that reads a whole source, parses each line
 * with the server's log parser and serves slices of the result. LivePagedListBuilder drives those
 * loads with a page size of 50. Two constructor parameters are accepted but not kept.
 */
package com.dradano.server.library.dialog.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.model.log.Log
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.model.log.LogSource
import com.dradano.server.library.server.ServerExternalLogs
import com.dradano.server.library.service.documentchooser.DocumentChooser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogLogViewModel @Inject constructor(
        private val application: LibraryApplication,
        @Suppress("UNUSED_PARAMETER") log: Log,
        @Suppress("UNUSED_PARAMETER") documentChooser: DocumentChooser,
        private val serverExternalLogs: ServerExternalLogs
) : ViewModel() {

    fun getServerLogSources() = serverExternalLogs.getSources()

    /**
     * The data source, and so the file read, is made off the main thread.
     */
    fun createServerLogList(source: LogSource): LiveData<PagedList<LogRecord>> {
        // The parser is fetched once per list, from the component as it stands when this is
        // called.
        val parser = application.component.serverControl.serverLogParser
        return LivePagedListBuilder(object : DataSource.Factory<Int, LogRecord>() {
            override fun create(): DataSource<Int, LogRecord> = object : PositionalDataSource<LogRecord>() {
                // The whole source is read and parsed when each data source is built. Lines the
                // parser returns null for are dropped, so positions count parsed records, not
                // lines. A null from source.get() throws here.
                val records = source.get()!!.readLines().mapNotNull { parser.parse(it) }

                override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<LogRecord>) {
                    // Example: with 120 records and a requested initial size of 150 from position
                    // 0, position is 0 and end is 120, so all records load at once with a total of
                    // 120.
                    val position = computeInitialLoadPosition(params, records.size)
                    val end = position + computeInitialLoadSize(params, position, records.size)
                    callback.onResult(records.subList(position, end), position, records.size)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LogRecord>) {
                    // The end is clamped to the list size: start 100 with load size 50 on 120
                    // records gives subList(100, 120).
                    callback.onResult(records.subList(params.startPosition, minOf(records.size, params.startPosition + params.loadSize)))
                }
            }
        }, 50).build()
    }

}
