/*
 * Launches a command through ProcessBuilder in a given working directory with extra environment
 * variables, merging error output into standard output.
 */
package com.dradano.server.library.model.manager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Starts the server processes, with their output and errors in one stream.
 */
@Singleton
public class Process {

    @Inject
    public Process() {
    }

    public java.lang.Process start(String[] command, Map<String, String> environment, File directory)
            throws IOException {
        final ProcessBuilder builder = new ProcessBuilder(command)
                .directory(directory)
                .redirectErrorStream(true);
        // The entries are laid over the inherited environment: a key given here replaces the
        // inherited value, and all other keys stay.
        builder.environment().putAll(environment);
        return builder.start();
    }
}
