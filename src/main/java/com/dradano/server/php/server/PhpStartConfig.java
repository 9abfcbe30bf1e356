/*
 * All values are computed in the constructor. Missing files add to the inherited warnings list
 * instead of failing. The php.ini text is produced later, when PhpLauncher calls
 * Configuration.write, which reads the base file and the outer modules array at that moment.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.model.NetworkInterface;
import com.dradano.server.library.model.module.ServerModule;
import com.dradano.server.library.server.ServerControlStartConfig;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.cgi.Cgi;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * The PHP built-in server's start: its command line, environment and the php.ini made of the
 * data root's config/php.ini and the enabled modules. For a CGI the paths are given relative to
 * the "{$directoryConfig}" placeholder that the receiving application fills in.
 */
public class PhpStartConfig extends ServerControlStartConfig {

    public final File binary;
    public final ServerModule[] modules;
    public final Configuration configuration;
    public final File CA;
    /**
     * The generated php.ini goes to the app's files directory rather than over config/php.ini, so
     * the base file is only read, never overwritten.
     */
    final File configurationFile;
    final String[] command;
    final Map<String, String> environment = new HashMap<>();
    final File directory;

    public PhpStartConfig(
            final File binary,
            final File binaryDirectory,
            final File directoryChroot,
            final NetworkInterface.ServerStartAddress address,
            final Map<String, Cgi> mapCgi,
            final LibraryApplication context,
            final ServerPreferences preferences,
            final ServerModule[] modules,
            final boolean cgi
    ) {
        this.binary = binary;
        this.modules = modules;
        final File directoryConfig = new File(preferences.getDirectoryRoot(), "config");
        CA = new File(directoryConfig, "cacert.pem");
        configuration = new Configuration(new File(directoryConfig, "php.ini"), cgi);
        configurationFile = new File(context.getFilesDir(), "php.ini");
        directory = directoryChroot;
        // A missing base file is only a warning; in that case write emits just the module lines.
        if (!configuration.base.isFile()) {
            warnings.add("Configuration file not found: " + configuration.base);
        }
        for (ServerModule module : modules) {
            if (!"built-in".equals(module.group) && !module.file.get().isFile()) {
                warnings.add("Module file not found: " + module.file.get());
            }
        }
        // An empty PHP_INI_SCAN_DIR stops PHP from scanning extra ini directories, so only the -c
        // file applies. LD_LIBRARY_PATH lets the binary find the libraries unpacked beside it.
        environment.put("PHP_INI_SCAN_DIR", "");
        environment.put("LD_LIBRARY_PATH", binaryDirectory.getAbsolutePath());
        environment.put("TMPDIR", context.getCacheDir().getAbsolutePath());
        // Without an address there is no server command: command stays null and the router is
        // never checked, but the environment and php.ini are still prepared.
        if (address == null) {
            command = null;
            return;
        }
        final File documentRoot = preferences.getDocumentRoot();
        final List<String> arguments = new ArrayList<>();
        arguments.add(binary.getAbsolutePath());
        arguments.add("-S");
        arguments.add(address.address + ":" + address.port);
        arguments.add("-t");
        arguments.add(documentRoot.getAbsolutePath());
        arguments.add("-c");
        arguments.add(configurationFile.getAbsolutePath());
        final File router = getRouter(documentRoot, preferences);
        if (router != null) {
            arguments.add(router.getAbsolutePath());
        }
        command = arguments.toArray(new String[0]);
    }

    /**
     * The index.php of the document root when it routes every request, else the router file set,
     * relative to the document root unless absolute.
     */
    private File getRouter(final File documentRoot, final ServerPreferences preferences) {
        File router = null;
        final String file = preferences.preferences.get(Fields.PHP_ROUTER_FILE);
        // The checkbox wins over the file setting. With the index option off, "router.php" gives
        // <documentRoot>/router.php, while "/srv/r.php" is used as given.
        if (preferences.preferences.get(Fields.PHP_ROUTER_INDEX)) {
            router = new File(documentRoot, "index.php");
        } else if (file != null && !file.isEmpty()) {
            router = new File(file).isAbsolute() ? new File(file) : new File(documentRoot, file);
        }
        // A missing router is dropped with a warning, so php -S still starts without a router
        // script.
        if (router != null && !router.isFile()) {
            warnings.add("Router script not found: " + router);
            return null;
        }
        return router;
    }

    public class Configuration {

        private final File base;
        private final boolean cgi;

        Configuration(final File base, final boolean cgi) {
            this.base = base;
            this.cgi = cgi;
        }

        /**
         * The base text is written first, then a newline so that the first extension line cannot
         * join the base file's last line, then one line for each non-built-in module whose file
         * exists.
         */
        public void write(final Writer writer) throws IOException {
            if (base.isFile()) {
                writer.write(FileUtils.readFileToString(base, Charset.defaultCharset()));
            }
            writer.write("\n");
            for (ServerModule module : modules) {
                if ("built-in".equals(module.group)) {
                    continue;
                }
                final File file = module.file.get();
                if (!file.isFile()) {
                    continue;
                }
                // For example, gd.so gives extension="/abs/dir/gd.so" normally and
                // extension="{$directoryConfig}/gd.so" for a CGI; names starting with opcache or
                // xdebug get zend_extension instead.
                final String path = cgi ? "{$directoryConfig}/" + file.getName() : file.getAbsolutePath();
                final boolean zend = file.getName().startsWith("opcache") || file.getName().startsWith("xdebug");
                writer.write((zend ? "zend_extension" : "extension") + "=\"" + path + "\"\n");
            }
        }
    }
}
