package com.dradano.server.library.model.log

import java.io.File

/**
 * A place that holds log lines: its file, null when it has none.
 */
fun interface LogSource {

    fun get(): File?

}
