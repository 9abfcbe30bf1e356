/*
 * Read-only lookup of form values by field name; an unknown name gives null.
 */
package com.dradano.server.library.server.dataaction

class ServerDataActionParameters(private val values: Map<String, Any?>)
{
	operator fun get(name: String): Any? = values[name]
}
