/*
 * The application's preference tree for the PHP build: one singleton group holding the generic,
 * logs and PHP groups.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryGroup;
import com.dradano.server.library.activity.preferences.factory.generic.PreferenceFactoryGroupGeneric;
import com.dradano.server.library.activity.preferences.factory.logs.PreferenceFactoryGroupLogs;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceFactoryApplicationPhp extends PreferenceFactoryGroup {

    @Inject
    public PreferenceFactoryApplicationPhp(
            final PreferenceFactoryGroupGeneric generic,
            final PreferenceFactoryGroupLogs logs,
            final PreferenceFactoryGroupPhp php
    ) {
        // Passes the three child groups in this order after the leading 0.
        super(0, generic, logs, php);
    }
}
