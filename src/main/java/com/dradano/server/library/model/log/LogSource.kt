/*
 * Gives a file on demand, or null when there is none.
 */
package com.dradano.server.library.model.log

import java.io.File

fun interface LogSource {

    fun get(): File?

}
