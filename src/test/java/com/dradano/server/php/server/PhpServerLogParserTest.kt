package com.dradano.server.php.server

import com.dradano.server.library.model.log.LogRecord.Companion.ERROR
import com.dradano.server.library.model.log.LogRecord.Companion.INFO
import com.dradano.server.library.model.log.LogRecord.Companion.WARNING
import org.junit.Assert.*
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class PhpServerLogParserTest {

    private val parser = PhpServerLogParser()

    private fun type(text: String) = parser.parse("[Wed Dec 16 23:11:06 2026] $text")!!.type

    @Test
    fun parsesTheLinesOfPhpS() {
        // ctime pads a one-digit day with a space.
        val record = parser.parse("[Sun Dec  6 23:11:06 2026] 127.0.0.1:54321 [200]: GET /")!!
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2026-12-06 23:11:06")!!.time, record.time)
        assertEquals("127.0.0.1:54321 [200]: GET /", record.message)
        assertEquals(INFO, record.type)
        assertEquals(WARNING, type("127.0.0.1:54321 [404]: GET /x - No such file or directory"))
        assertEquals(ERROR, type("127.0.0.1:54321 [500]: GET /a.php"))
        assertEquals(INFO, type("127.0.0.1:54321 Accepted"))
        assertEquals(WARNING, type("PHP Warning:  Undefined variable \$a in /i.php on line 3"))
        assertEquals(ERROR, type("PHP Fatal error:  Uncaught Error"))
        assertEquals(INFO, type("PHP Deprecated:  Function f() is deprecated"))
        assertNull(parser.parse(""))
        assertNull(parser.parse("PHP Warning:  Module \"a\" is already loaded in Unknown on line 0"))
        assertNull(parser.parse("[no date] 127.0.0.1:54321 Accepted"))
    }

}
