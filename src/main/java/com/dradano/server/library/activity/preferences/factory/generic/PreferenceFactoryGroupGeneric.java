/*
 * The generic settings group: the settings_generic title followed by the start-on-boot checkbox,
 * both supplied through Dagger injection.
 */
package com.dradano.server.library.activity.preferences.factory.generic;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryGroup;

import javax.inject.Inject;

public class PreferenceFactoryGroupGeneric extends PreferenceFactoryGroup {

    @Inject
    public PreferenceFactoryGroupGeneric(final PreferenceFactoryStartOnBoot startOnBoot) {
        super(R.string.settings_generic, startOnBoot);
    }
}
