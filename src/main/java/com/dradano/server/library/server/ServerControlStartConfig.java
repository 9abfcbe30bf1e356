package com.dradano.server.library.server;

import java.util.ArrayList;
import java.util.List;

/**
 * What a server start needs; warnings found while building it are shown to the user.
 */
public abstract class ServerControlStartConfig {

    protected final List<String> warnings = new ArrayList<>();

    public String[] getWarnings() {
        return warnings.toArray(new String[0]);
    }
}
