/*
 * Keeps log records in a SQLite table. The database file is opened for each operation and closed
 * when its block ends, so no connection stays open between calls. initialize must run first to
 * create the folder and the table. Each insert gets one more than the largest id present.
 */
package com.dradano.server.library.model.log.backends

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.service.Utils
import java.io.File

class LogBackendSqlite(private val file: File) : LogBackend {

    private fun <T> database(block: (SQLiteDatabase) -> T): T =
            SQLiteDatabase.openOrCreateDatabase(file, null).use(block)

    override fun initialize() {
        Utils.createDirectory(file.parentFile)
        database { it.execSQL("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY, time INTEGER, type INTEGER, message TEXT)") }
    }

    override fun getTotalOlder(model: LogRecord?): Long = database {
        // A null model counts every record, since it compares against Long.MAX_VALUE.
        DatabaseUtils.queryNumEntries(it, "log", "id < ?", arrayOf((model?.id ?: Long.MAX_VALUE).toString()))
    }

    override fun add(model: LogRecord): Boolean = database {
        val values = ContentValues()
        values.put("time", model.time)
        values.put("type", model.type)
        values.put("message", model.message)
        // insert returns -1 on failure, which is stored as the id and reported as false.
        model.id = it.insert("log", null, values)
        model.id != -1L
    }

    override fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord> = database {
        // Without fromId, the bound lets every positive id through in either direction.
        val from = fromId ?: if (sortByIdAscending) 0 else Long.MAX_VALUE
        it.rawQuery("SELECT id, time, type, message FROM log WHERE id " +
                (if (sortByIdAscending) "> ? ORDER BY id" else "< ? ORDER BY id DESC") + " LIMIT ? OFFSET ?",
                arrayOf(from.toString(), limit.toString(), offset.toString())
        ).use { cursor ->
            Array(cursor.count) { i ->
                cursor.moveToPosition(i)
                LogRecord(cursor.getLong(1), cursor.getInt(2), cursor.getString(3)).apply { id = cursor.getLong(0) }
            }
        }
    }

    override fun clear() {
        database { it.delete("log", null, null) }
    }

    override fun clearOldByTime(timestamp: Long) {
        database { it.delete("log", "time < ?", arrayOf(timestamp.toString())) }
    }

    override fun clearOldByCount(total: Int) {
        // Keeps the newest total records by id and deletes the rest; a total of 0 deletes all of
        // them.
        database { it.delete("log", "id NOT IN (SELECT id FROM log ORDER BY id DESC LIMIT ?)", arrayOf(total.toString())) }
    }

    override fun getFile() = file

}
