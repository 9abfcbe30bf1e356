package com.dradano.server.library.server;

import com.dradano.server.library.model.log.LogRecord;

/**
 * Null for a line of the server's output that it cannot parse.
 */
public interface ServerLogParser {

    LogRecord parse(String line);

}
