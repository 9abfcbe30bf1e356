package com.dradano.server.library.model.log

/**
 * One log record: when it happened (milliseconds), its type and text. The id is given by the
 * backend that stores it, so it takes no part in equality.
 */
data class LogRecord(val time: Long, val type: Int, val message: String) {

    var id: Long = 0

    companion object {
        const val INFO = 0
        const val WARNING = 1
        const val ERROR = 2
    }

}
