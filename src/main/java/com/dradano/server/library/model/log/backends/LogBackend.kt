package com.dradano.server.library.model.log.backends

import com.dradano.server.library.model.log.LogRecord

/**
 * Storage of log records. Records get increasing ids as they are added; "older" means a lower id.
 */
interface LogBackend {

    fun initialize()

    fun getTotalOlder(model: LogRecord?): Long

    fun add(model: LogRecord): Boolean

    /**
     * Records past fromId (all when it is null).
     */
    fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord>

    fun clear()

    fun clearOldByTime(timestamp: Long)

    fun clearOldByCount(total: Int)

    fun getFile(): Any?

}
