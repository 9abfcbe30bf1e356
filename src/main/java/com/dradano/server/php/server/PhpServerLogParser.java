/*
 * Turns one server output line into a LogRecord holding a time, a level and the message text, or
 * returns null when the line has no bracketed prefix or that prefix is not a date.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.log.LogRecord;
import com.dradano.server.library.server.ServerLogParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The lines "php -S" writes: "[Wed Dec 16 23:11:06 2026] text", of requests or PHP messages.
 */
@Singleton
public class PhpServerLogParser implements ServerLogParser {

	private static final Pattern LINE = Pattern.compile("\\[([^\\]]+)\\] (.+)");
	private static final Pattern ERROR = Pattern.compile("\\S+ \\[5\\d\\d\\]: .*|PHP [^:]*[Ee]rror:.*");
	private static final Pattern WARNING = Pattern.compile("\\S+ \\[4\\d\\d\\]: .*|PHP [^:]*[Ww]arning:.*");

	@Inject
	public PhpServerLogParser() {
	}

	@Override
	public LogRecord parse(final String line) {
		final Matcher matcher = LINE.matcher(line);
		if (!matcher.matches()) {
			return null;
		}
		try {
			// A new SimpleDateFormat is made on every call because the class is not thread-safe
			// and this parser is a singleton. Locale.US keeps English day and month names
			// parseable under any device locale.
			final long time = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US).parse(matcher.group(1)).getTime();
			final String message = matcher.group(2);
			return new LogRecord(time, ERROR.matcher(message).matches() ? LogRecord.ERROR
					: WARNING.matcher(message).matches() ? LogRecord.WARNING : LogRecord.INFO, message);
		} catch (ParseException e) {
			return null;
		}
	}

}
