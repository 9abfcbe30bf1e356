/*
 * A log entry; the backend sets id on add, and id is left out of equals and hashCode.
 */
package com.dradano.server.library.model.log

data class LogRecord(val time: Long, val type: Int, val message: String) {

    var id = 0L

    companion object {
        const val INFO = 0
        const val WARNING = 1
        const val ERROR = 2
    }

}
