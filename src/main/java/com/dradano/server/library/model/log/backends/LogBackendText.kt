/*
 * Each read parses the whole file and each trim rewrites it, while add only appends one line.
 * lastId lives in memory and is seeded by initialize from the last line, so initialize must run
 * before add. An empty file starts ids at 1.
 */
package com.dradano.server.library.model.log.backends

import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.service.Utils
import java.io.File

/**
 * The records in a text file, one a line: id, time, type and message split by tabs.
 */
class LogBackendText(private val file: File) : LogBackend {

    private var lastId = 0L

    private fun read() = file.readLines().map { line ->
        val parts = line.split('\t', limit = 4)
        LogRecord(parts[1].toLong(), parts[2].toInt(), parts[3]).apply { id = parts[0].toLong() }
    }

    private fun write(records: List<LogRecord>) {
        file.writeText(records.joinToString("") { line(it) })
    }

    private fun line(model: LogRecord) = "${model.id}\t${model.time}\t${model.type}\t${model.message}\n"

    override fun initialize() {
        Utils.createDirectory(file.parentFile)
        // Appending nothing creates the file if it is missing and leaves existing records alone,
        // so read finds a file.
        file.appendText("")
        lastId = read().lastOrNull()?.id ?: 0
    }

    override fun getTotalOlder(model: LogRecord?) = read().count { model == null || it.id < model.id }.toLong()

    override fun add(model: LogRecord): Boolean {
        model.id = ++lastId
        file.appendText(line(model))
        return true
    }

    override fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord> {
        val records = if (sortByIdAscending) read() else read().reversed()
        return records.filter { fromId == null || if (sortByIdAscending) it.id > fromId else it.id < fromId }
                .drop(offset.toInt()).take(limit.toInt()).toTypedArray()
    }

    override fun clear() = write(emptyList())

    override fun clearOldByTime(timestamp: Long) = write(read().filter { it.time >= timestamp })

    override fun clearOldByCount(total: Int) = write(read().takeLast(total))

    override fun getFile() = file

}
