/*
 * Exposes the current Cgi, which may be null, and whose getter may throw.
 */
package com.dradano.server.library.server.cgi

interface ServerControlCgi {
    @get:Throws(Exception::class)
    val cgi: Cgi?
}
