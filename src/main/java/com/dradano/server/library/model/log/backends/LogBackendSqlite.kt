package com.dradano.server.library.model.log.backends

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.service.Utils
import java.io.File

/**
 * Keeps the records in a table of an SQLite database file, opened for each operation.
 */
class LogBackendSqlite(private val file: File) : LogBackend {

    private fun <T> database(block: (SQLiteDatabase) -> T): T =
            SQLiteDatabase.openOrCreateDatabase(file, null).use(block)

    override fun initialize() {
        Utils.createDirectory(file.parentFile)
        database {
            it.execSQL("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "time INTEGER NOT NULL, type INTEGER NOT NULL, message TEXT NOT NULL)")
        }
    }

    override fun getTotalOlder(model: LogRecord?): Long = database {
        if (model == null)
            DatabaseUtils.longForQuery(it, "SELECT COUNT(*) FROM log", null)
        else
            DatabaseUtils.longForQuery(it, "SELECT COUNT(*) FROM log WHERE id < ?", arrayOf(model.id.toString()))
    }

    override fun add(model: LogRecord): Boolean = database {
        val values = ContentValues()
        values.put("time", model.time)
        values.put("type", model.type)
        values.put("message", model.message)
        model.id = it.insert("log", null, values)
        model.id != -1L
    }

    override fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord> = database {
        val where = if (fromId == null) "" else if (sortByIdAscending) "WHERE id > ?" else "WHERE id < ?"
        val arguments = listOfNotNull(fromId?.toString(), limit.toString(), offset.toString())
        it.rawQuery(
                "SELECT id, time, type, message FROM log $where ORDER BY id " +
                        (if (sortByIdAscending) "ASC" else "DESC") + " LIMIT ? OFFSET ?",
                arguments.toTypedArray()
        ).use { cursor ->
            val list = ArrayList<LogRecord>()
            while (cursor.moveToNext()) {
                list.add(LogRecord(cursor.getLong(1), cursor.getInt(2), cursor.getString(3)).apply {
                    id = cursor.getLong(0)
                })
            }
            list.toTypedArray()
        }
    }

    override fun clear() {
        database { it.delete("log", null, null) }
    }

    override fun clearOldByTime(timestamp: Long) {
        database { it.delete("log", "time < ?", arrayOf(timestamp.toString())) }
    }

    override fun clearOldByCount(total: Int) {
        database {
            it.execSQL("DELETE FROM log WHERE id NOT IN (SELECT id FROM log ORDER BY id DESC LIMIT ?)", arrayOf<Any>(total))
        }
    }

    override fun getFile(): File {
        return file
    }

}
