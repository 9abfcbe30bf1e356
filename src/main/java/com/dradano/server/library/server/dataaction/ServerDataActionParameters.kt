package com.dradano.server.library.server.dataaction

/**
 * The values a data action runs with, by field name.
 */
class ServerDataActionParameters(private val values: Map<String, Any?>)
{
	operator fun get(name: String): Any? = values[name]
}
