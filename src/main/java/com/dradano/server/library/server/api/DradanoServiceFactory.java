package com.dradano.server.library.server.api;

import javax.inject.Inject;

/**
 * The package server's base URL is the Java system property -Ddradano.packageServer=http://host:port
 * (runs and tests point it at the stand-in stubs/package-server.py).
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
