/*
 * Controls the PHP server process and exposes PHP as a CGI handler. createStartConfig builds a
 * PhpStartConfig from the binary, chroot, address, CGI map and enabled modules, and reports the
 * config's warnings. start then hands that config to the PhpLauncher created in the constructor.
 * getCgi builds a separate config for the "-cgi" binary and packs the binary, the module files, a
 * rendered php.ini and a CA bundle into a Cgi descriptor.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.InstallPackage;
import com.dradano.server.library.model.NetworkInterface;
import com.dradano.server.library.model.module.ServerModule;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerControlDependencies;
import com.dradano.server.library.server.ServerControlStartConfig;
import com.dradano.server.library.server.cgi.Cgi;
import com.dradano.server.library.server.cgi.ServerControlCgi;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;

@Singleton
public class Php extends ServerControl<PhpLauncher> implements ServerControlCgi {

    @Inject
    public Php(final ServerControlDependencies dependencies) {
        // The launcher is built from the dependencies' process manager before the base class
        // receives it.
        super(dependencies, "php", new PhpLauncher(dependencies.managerProcess));
    }

    @Override
    protected ServerControlStartConfig createStartConfig(
            final File directoryChroot,
            final NetworkInterface.ServerStartAddress address,
            final Map<String, Cgi> mapCgi
    ) throws Exception {
        // The final argument is false here and true in getCgi, which is the only flag that differs
        // between the server config and the CGI config.
        PhpStartConfig config = new PhpStartConfig(
                getBinary(),
                getBinaryDirectory(),
                directoryChroot,
                address,
                mapCgi,
                context,
                preferences,
				serverModuleManager.getModulesEnabled(),
				false
        );
        sendWarning(config.getWarnings());
        return config;
    }

    @Override
    protected Process start(final ServerControlStartConfig config) throws Throwable {
        // The cast holds because createStartConfig here only ever returns a PhpStartConfig; any
        // other config type would throw ClassCastException.
        return launcher.start((PhpStartConfig) config);
    }

    @Override
    protected void stop(final Process process) {
    }

    @Override
    public File getModuleFile(final String name) {
        // Names starting with "php" are used as-is, and others get ".so" added. For example,
        // "curl" becomes curl.so in the binary directory, while "php-fpm" stays php-fpm.
        return new File(getBinaryDirectory(), name + (name.startsWith("php") ? "" : ".so"));
    }

    @Override
    public Cgi getCgi() throws Exception {
        InstallPackage installPackage = preferences.getInstalledPackage();
        // The CGI binary is the server binary's name plus "-cgi" in the same directory (php →
        // php-cgi). Chroot, address and CGI map are null for this config.
        PhpStartConfig config = new PhpStartConfig(
                new File(getBinaryDirectory(), getBinary().getName() + "-cgi"),
                getBinaryDirectory(),
                null,
                null,
                null,
                context,
                preferences,
				serverModuleManager.getModulesEnabled(),
				true
        );
        // Returns null when no package is installed or the -cgi binary is not a regular file, so
        // callers must handle null. The config is still constructed before this check.
        if (installPackage == null || !config.binary.isFile()) {
            return null;
        }
        // Files are keyed by file name, so a later entry with the same name replaces an earlier
        // one.
        Map<String, Cgi.CgiFile> files = new HashMap<>();
        Map<String, String> environment = new HashMap<>();
        files.put(config.binary.getName(), new Cgi.CgiFile(config.binary));
        for (ServerModule module: config.modules) {
            File file = module.file.get();
            files.put(file.getName(), new Cgi.CgiFile(file));
        }
        try {
            StringWriter writer = new StringWriter();
            // The configuration is rendered into memory and shipped as php.ini content. Any
            // failure, including an Error, is wrapped in Exception, which is the only type this
            // method declares.
            config.configuration.write(writer);
            files.put("php.ini", new Cgi.CgiFile(writer.toString()));
        } catch (Throwable e) {
            throw new Exception(e);
        }
        // If the CA asset is missing or unreadable, the failure is swallowed and the Cgi is
        // returned without that file. The asset is decoded with the platform default charset.
        try (InputStream stream = context.getAssets().open("www/config/cacert.pem")) {
            files.put(
                    config.CA.getName(),
                    new Cgi.CgiFile(IOUtils.toString(stream, Charset.defaultCharset()))
            );
        } catch (Throwable ignore) {
        }
        // The "{$directoryConfig}" placeholder is passed through literally; nothing in this method
        // substitutes it.
        environment.put("PHP_INI_SCAN_DIR", "{$directoryConfig}");
        return new Cgi(
                installPackage.getTitle(context, false),
                files,
                environment,
                config.binary.getName(),
                "application/x-httpd-php5",
                "php"
        );
    }

}
