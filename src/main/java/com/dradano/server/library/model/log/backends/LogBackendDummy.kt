/*
 * Implements LogBackend without any storage: writes report success but keep nothing, reads return
 * zero, an empty array or null, and initialize and the clear methods do nothing.
 */
package com.dradano.server.library.model.log.backends

import com.dradano.server.library.model.log.LogRecord

class LogBackendDummy : LogBackend {

    override fun initialize() {}

    override fun getTotalOlder(model: LogRecord?): Long {
        return 0
    }

    override fun add(model: LogRecord): Boolean {
        return true
    }

    override fun getList(fromId: Long?, offset: Long, limit: Long, sortByIdAscending: Boolean): Array<LogRecord> {
        return arrayOf()
    }

    override fun clear() {}

    override fun clearOldByTime(timestamp: Long) {}

    override fun clearOldByCount(total: Int) {}

    override fun getFile(): Void? {
        return null
    }


}
