/*
 * Holds the root setting factory for the settings screen; get() returns that same instance each
 * time.
 */
package com.dradano.server.library.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.modules.PreferenceFactoryGroupModules;

public class PreferenceFactoryProvider {

    private final PreferenceFactory application;

    public PreferenceFactoryProvider(final PreferenceFactory application, final PreferenceFactoryGroupModules modules) {
        this.application = application;
    }

    public PreferenceFactory get() {
        return application;
    }
}
