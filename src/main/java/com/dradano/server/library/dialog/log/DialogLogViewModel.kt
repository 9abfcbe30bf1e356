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
import com.dradano.server.library.server.ServerLogParser
import com.dradano.server.library.service.documentchooser.DocumentChooser
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Data of the log dialog: the server's log sources and the records of one of them.
 */
@Singleton
class DialogLogViewModel @Inject constructor(
        private val application: LibraryApplication,
        @Suppress("UNUSED_PARAMETER") log: Log,
        @Suppress("UNUSED_PARAMETER") documentChooser: DocumentChooser,
        private val serverExternalLogs: ServerExternalLogs
) : ViewModel() {

    fun getServerLogSources(): List<LogSource> {
        return serverExternalLogs.getSources()
    }

    /**
     * The records of the source's lines, in file order, parsed by the server's log parser off the
     * main thread. Lines the parser cannot read are left out.
     */
    fun createServerLogList(source: LogSource): LiveData<PagedList<LogRecord>> {
        val parser = application.component.serverControl.serverLogParser
        return LivePagedListBuilder(object : DataSource.Factory<Int, LogRecord>() {
            override fun create(): DataSource<Int, LogRecord> = FileDataSource(source.get(), parser)
        }, PAGE_SIZE).build()
    }

    private class FileDataSource(file: File?, parser: ServerLogParser) : PositionalDataSource<LogRecord>() {

        private val records: List<LogRecord> by lazy {
            if (file == null || !file.isFile) emptyList() else file.readLines().mapNotNull { parser.parse(it) }
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<LogRecord>) {
            val total = records.size
            val position = computeInitialLoadPosition(params, total)
            val size = computeInitialLoadSize(params, position, total)
            callback.onResult(records.subList(position, position + size), position, total)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LogRecord>) {
            val end = minOf(records.size, params.startPosition + params.loadSize)
            callback.onResult(records.subList(params.startPosition, end))
        }

    }

    companion object {
        private const val PAGE_SIZE = 50
    }

}
