/*
 * The logs settings group: a settings_logs title, then the enabled checkbox, the backend spinner
 * and the limit spinner, in that order.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryGroup;

import javax.inject.Inject;

public class PreferenceFactoryGroupLogs extends PreferenceFactoryGroup {

    @Inject
    public PreferenceFactoryGroupLogs(
            final PreferenceFactoryLogsEnabled enabled,
            final PreferenceFactoryLogsBackend backend,
            final PreferenceFactoryLogsLimit limit
    ) {
        super(R.string.settings_logs, enabled, backend, limit);
    }
}
