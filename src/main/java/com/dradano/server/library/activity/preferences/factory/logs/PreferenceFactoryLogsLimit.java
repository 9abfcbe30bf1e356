package com.dradano.server.library.activity.preferences.factory.logs;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldSpinner;

import javax.inject.Inject;

public class PreferenceFactoryLogsLimit implements PreferenceFactory {

    @Inject
    public PreferenceFactoryLogsLimit() {
    }

    @Override
    public void create(final PreferenceList list) {
        list.add(new FormFieldSpinner<>(list.context, Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES), Fields.LOGS_LIMIT,
                list.preferences.get(Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES));
    }
}
