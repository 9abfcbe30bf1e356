/*
 * Constructed from a ServerModuleManager, and holds no fields or methods.
 */
package com.dradano.server.library.activity.preferences.factory.modules;

import com.dradano.server.library.model.module.ServerModuleManager;

public class PreferenceFactoryGroupModules {

    public PreferenceFactoryGroupModules(final ServerModuleManager manager) {
    }
}
