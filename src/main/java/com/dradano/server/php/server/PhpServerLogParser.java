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
 * Parses the lines "php -S" writes: "[Wed Dec 16 23:11:06 2026] text", where the text is a
 * request ("127.0.0.1:54321 [404]: GET /x"), a connection ("127.0.0.1:54321 Accepted", "...
 * Closing"), a PHP message ("PHP Warning:  ...") or a server message. A line without that date is
 * not parsed.
 */
@Singleton
public class PhpServerLogParser implements ServerLogParser {

	private static final Pattern LINE = Pattern.compile("^\\[([^\\]]+)\\] (.+)$");
	private static final Pattern REQUEST = Pattern.compile("^\\S+ \\[(\\d{3})\\]: .*");
	private static final Pattern PHP = Pattern.compile("^PHP ([^:]+):.*");

	@Inject
	public PhpServerLogParser() {
	}

	@Override
	public LogRecord parse(final String line) {
		final Matcher matcher = LINE.matcher(line);
		if (!matcher.matches()) {
			return null;
		}
		final long time;
		try {
			// The date is ctime's: a one-digit day is padded with a space.
			time = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US)
					.parse(matcher.group(1).replaceAll(" +", " ")).getTime();
		} catch (ParseException e) {
			return null;
		}
		final String message = matcher.group(2);
		return new LogRecord(time, getType(message), message);
	}

	/**
	 * Requests by their status (4xx warning, 5xx error), PHP messages by their level.
	 */
	private static int getType(final String message) {
		Matcher matcher = REQUEST.matcher(message);
		if (matcher.matches()) {
			final int status = Integer.parseInt(matcher.group(1));
			return status >= 500 ? LogRecord.ERROR : status >= 400 ? LogRecord.WARNING : LogRecord.INFO;
		}
		matcher = PHP.matcher(message);
		if (matcher.matches()) {
			final String level = matcher.group(1).toLowerCase(Locale.US);
			return level.contains("error") ? LogRecord.ERROR : level.contains("warning") ? LogRecord.WARNING : LogRecord.INFO;
		}
		return LogRecord.INFO;
	}

}
