package com.dradano.server.library.model.log.backends

import com.dradano.server.library.model.log.LogRecord

/**
 * Storage of log records. Records get increasing ids as they are added; "older" means a lower id.
 */
interface LogBackend {

    /**
     * Prepares the storage; called once before any other member.
     */
    fun initialize()

    /**
     * The number of records older than the given one, or of all records when it is null.
     */
    fun getTotalOlder(model: LogRecord?): Long

    /**
     * Stores the record and sets its id.
     */
    fun add(model: LogRecord): Boolean

    /**
     * Up to limit records after skipping offset, by id ascending or descending, starting past
     * fromId (all records when it is null).
     */
    fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord>

    fun clear()

    /**
     * Removes the records whose time is before the timestamp.
     */
    fun clearOldByTime(timestamp: Long)

    /**
     * Keeps only the newest total records.
     */
    fun clearOldByCount(total: Int)

    /**
     * The file the records are kept in, null when there is none.
     */
    fun getFile(): Any?

}
