/*
 * Adds one checkbox per module of the manager that belongs to no group, each bound to the field
 * ServerModuleManager derives from the module's name.
 */
package com.dradano.server.library.activity.preferences.factory.modules;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.model.module.ServerModule;
import com.dradano.server.library.model.module.ServerModuleManager;

import javax.inject.Inject;

/**
 * A checkbox for each loadable module of the installed package.
 */
public class PreferenceFactoryModules implements PreferenceFactory {

    private final ServerModuleManager manager;

    @Inject
    public PreferenceFactoryModules(final ServerModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void create(final PreferenceList list) {
        for (ServerModule module : manager.getModules()) {
            // Modules with a group are skipped here and get no checkbox from this factory.
            if (module.group == null) {
                list.addCheckbox(ServerModuleManager.getField(module.name));
            }
        }
    }
}
