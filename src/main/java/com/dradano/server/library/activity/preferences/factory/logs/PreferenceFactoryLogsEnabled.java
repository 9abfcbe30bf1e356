/*
 * Adds a single checkbox bound to the LOGS_ENABLED field, shown with its stored value and saved
 * when the settings list stores.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Fields;

import javax.inject.Inject;

public class PreferenceFactoryLogsEnabled implements PreferenceFactory {

    @Inject
    public PreferenceFactoryLogsEnabled() {
    }

    @Override
    public void create(final PreferenceList list) {
        list.addCheckbox(Fields.LOGS_ENABLED);
    }
}
