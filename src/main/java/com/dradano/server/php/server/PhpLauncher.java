/*
 * The php.ini must be fully written and closed before the process starts, because the command's -c
 * argument points PHP at that file. A write or start failure propagates as an exception, and in
 * that case no process is returned.
 */
package com.dradano.server.php.server;

import com.dradano.server.library.model.manager.Process;

import java.io.FileWriter;
import java.io.Writer;

/**
 * Writes the start config's php.ini and starts the PHP built-in server with it.
 */
public class PhpLauncher {

    private final Process managerProcess;

    public PhpLauncher(final Process managerProcess) {
        this.managerProcess = managerProcess;
    }

    public java.lang.Process start(final PhpStartConfig config) throws Exception {
        try (Writer writer = new FileWriter(config.configurationFile)) {
            config.configuration.write(writer);
        }
        return managerProcess.start(config.command, config.environment, config.directory);
    }
}
