/*
 * Adds PHP-specific entries under the given root to the library's directory list, each paired with
 * a string-resource label. The entries are the public document root, config, log,
 * public/index.php, config/php.ini and config/msmtp.cnf.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.library.server.ServerFilesystem;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.php.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PhpFilesystem extends ServerFilesystem {

	@Inject
	public PhpFilesystem(
			final ServerPreferences preferences,
			final ServerControlForeground foreground,
			final Log log
	) {
		super(preferences, foreground, log);
	}

	@Override
	public List<DirectoryInfo> getDirectoriesInfo(final File directoryRoot) {
		// The base list is extended in place and returned, so it must be mutable; an unmodifiable
		// list would throw UnsupportedOperationException.
		List<DirectoryInfo> directories = super.getDirectoriesInfo(directoryRoot);
		File directoryServer = new File(directoryRoot, "public");
		File directoryConfig = new File(directoryRoot, "config");
		// The entries are appended after the base ones in this fixed order, so the order in which
		// the list is shown follows these lines.
		directories.add(new DirectoryInfo(directoryServer, R.string.server_filesystem_document_root));
		directories.add(new DirectoryInfo(directoryConfig, R.string.server_filesystem_config));
		directories.add(new DirectoryInfo(new File(directoryRoot, "log"), R.string.server_filesystem_log));
		directories.add(new DirectoryInfo(
				new File(directoryServer, "index.php"),
				R.string.server_filesystem_index
		));
		// Both config-file entries share one label resource and differ only by the extra text:
		// "PHP" here and "MSMTP" in the entry below.
		directories.add(new DirectoryInfo(
				new File(directoryConfig, "php.ini"),
				R.string.server_filesystem_config_file,
				"PHP"
		));
		directories.add(new DirectoryInfo(new File(directoryConfig, "msmtp.cnf"), R.string.server_filesystem_config_file, "MSMTP"));
		return directories;
	}

}
