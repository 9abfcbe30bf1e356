package com.dradano.server.library.model.log.backends

import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.service.Utils
import java.io.File

/**
 * Keeps the records in a text file, one a line: id, time, type and message split by tabs. Line
 * breaks in a message are written as spaces.
 */
class LogBackendText(private val file: File) : LogBackend {

    private var lastId = 0L

    private fun read(): List<LogRecord> {
        if (!file.isFile)
            return emptyList()
        return file.readLines().mapNotNull { line ->
            val parts = line.split('\t', limit = 4)
            if (parts.size < 4) null else LogRecord(parts[1].toLong(), parts[2].toInt(), parts[3]).apply {
                id = parts[0].toLong()
            }
        }
    }

    private fun write(records: List<LogRecord>) {
        file.writeText(records.joinToString("") { line(it) })
    }

    private fun line(model: LogRecord): String {
        return "${model.id}\t${model.time}\t${model.type}\t${model.message.replace(Regex("[\r\n]"), " ")}\n"
    }

    override fun initialize() {
        Utils.createDirectory(file.parentFile)
        lastId = read().lastOrNull()?.id ?: 0
    }

    override fun getTotalOlder(model: LogRecord?): Long {
        return read().count { model == null || it.id < model.id }.toLong()
    }

    override fun add(model: LogRecord): Boolean {
        model.id = ++lastId
        file.appendText(line(model))
        return true
    }

    override fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord> {
        var records = read()
        if (!sortByIdAscending)
            records = records.reversed()
        return records.filter {
            fromId == null || if (sortByIdAscending) it.id > fromId else it.id < fromId
        }.drop(offset.toInt()).take(limit.toInt()).toTypedArray()
    }

    override fun clear() {
        write(emptyList())
    }

    override fun clearOldByTime(timestamp: Long) {
        val records = read()
        val kept = records.filter { it.time >= timestamp }
        if (kept.size != records.size)
            write(kept)
    }

    override fun clearOldByCount(total: Int) {
        val records = read()
        if (records.size > total)
            write(records.takeLast(total))
    }

    override fun getFile(): File {
        return file
    }

}
