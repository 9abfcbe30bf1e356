/*
 * Gives each CGI name its own subdirectory under a cgi folder, and locks that folder through a
 * __lock__ file inside it.
 */
package com.dradano.server.library.server.cgi

import com.dradano.server.library.service.Utils

import java.io.File
import java.nio.channels.FileLock

class CgiDirectory(directory: File) {

    private val directory: File = File(directory, "cgi")

    operator fun get(cgi: String): File {
        return Utils.createDirectory(File(directory, cgi))
    }

    fun lock(): FileLock {
        return Utils.lock(File(directory, "__lock__"))
    }

}
