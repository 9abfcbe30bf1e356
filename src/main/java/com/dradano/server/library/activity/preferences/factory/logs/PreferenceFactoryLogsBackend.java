/*
 * Adds one spinner for the LOGS_BACKEND field, offering the choices in LOGS_BACKEND_VALUES and
 * starting on the value read from preferences.
 */
package com.dradano.server.library.activity.preferences.factory.logs;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Fields;

import javax.inject.Inject;

public class PreferenceFactoryLogsBackend implements PreferenceFactory {

    @Inject
    public PreferenceFactoryLogsBackend() {
    }

    @Override
    public void create(final PreferenceList list) {
        list.addSpinner(Fields.LOGS_BACKEND, Fields.LOGS_BACKEND_VALUES);
    }
}
