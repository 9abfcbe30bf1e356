/*
 * Feeds single log lines from the built-in PHP server to PhpServerLogParser. Each line must start
 * with a bracketed ctime-style date, which becomes the record's time, and the rest becomes the
 * message. HTTP status codes and PHP message prefixes set the severity.
 */
package com.dradano.server.php.server

import com.dradano.server.library.model.log.LogRecord
import org.junit.Assert.*
import org.junit.Test
import java.util.GregorianCalendar

class PhpServerLogParserTest {

    private val parser = PhpServerLogParser()

    /**
     * Adds a fixed valid timestamp so that only the severity mapping is tested, and !! makes the
     * test fail if the line is rejected.
     */
    private fun type(text: String) = parser.parse("[Wed Dec 16 23:11:06 2026] $text")!!.type

    @Test
    fun parsesTheLinesOfPhpS() {
        // ctime pads a one-digit day with a space.
        val record = parser.parse("[Sun Dec  6 23:11:06 2026] 127.0.0.1:54321 [200]: GET /")!!
        // GregorianCalendar months start at zero, so 11 is December, and the time is read in the
        // default time zone.
        assertEquals(GregorianCalendar(2026, 11, 6, 23, 11, 6).timeInMillis, record.time)
        assertEquals("127.0.0.1:54321 [200]: GET /", record.message)
        assertEquals(LogRecord.INFO, record.type)
        // A 404 maps to WARNING, a 500 to ERROR and a 200 to INFO.
        assertEquals(LogRecord.WARNING, type("127.0.0.1:54321 [404]: GET /x"))
        assertEquals(LogRecord.ERROR, type("127.0.0.1:54321 [500]: GET /a.php"))
        assertEquals(LogRecord.WARNING, type("PHP Warning:  Undefined variable \$a"))
        assertEquals(LogRecord.ERROR, type("PHP Fatal error:  Uncaught Error"))
        // A warning with no date prefix returns null, even though its text alone would map to
        // WARNING.
        assertNull(parser.parse("PHP Warning:  Module \"a\" is already loaded"))
        assertNull(parser.parse("[no date] 127.0.0.1:54321 Accepted"))
    }

}
