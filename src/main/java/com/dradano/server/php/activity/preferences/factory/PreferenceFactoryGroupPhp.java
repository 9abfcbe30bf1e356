/*
 * Assembles the PHP settings group: the base group class receives the settings_php title and three
 * children in this order, the router checkbox factory, the router file factory and a nested
 * modules group, all supplied by injection.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryGroup;
import com.dradano.server.library.activity.preferences.factory.modules.PreferenceFactoryModules;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.php.R;

import javax.inject.Inject;
import javax.inject.Provider;

public class PreferenceFactoryGroupPhp extends PreferenceFactoryGroup {

    @Inject
    public PreferenceFactoryGroupPhp(
            final PreferenceFactoryModules modules,
            final PreferenceFactoryRouterScript routerScript,
            final PreferenceFactoryRouterScriptFile routerScriptFile,
            final Provider<ServerControl> control
    ) {
        // The modules factory is wrapped in a group of its own, titled settings_modules, which
        // sits inside this group.
        super(R.string.settings_php, routerScript, routerScriptFile,
                new PreferenceFactoryGroup(R.string.settings_modules, modules));
    }
}
