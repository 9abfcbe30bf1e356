package com.dradano.server.library.server.api;

import javax.inject.Inject;

/**
 * Makes the package server's client. The server's base URL is the setting
 * -Ddradano.packageServer=http://host:port (a Java system property), which runs and tests point at
 * the stand-in (stubs/package-server.py).
 */
public class DradanoServiceFactory {

    public static final String PROPERTY = "dradano.packageServer";

    @Inject
    public DradanoServiceFactory() {
    }

    public DradanoService create() {
        return new DradanoService(System.getProperty(PROPERTY));
    }
}
