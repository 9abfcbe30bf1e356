package com.dradano.server.library.server;

import com.dradano.server.library.model.log.LogRecord;

/**
 * Turns one line of the server's output into a log record.
 */
public interface ServerLogParser {

    /**
     * @return the record of the line, null for a line it cannot parse
     */
    LogRecord parse(String line);

}
