/*
 * Adds a single checkbox bound to the START_ON_BOOT field, shown with its stored value and saved
 * when the settings list stores.
 */
package com.dradano.server.library.activity.preferences.factory.generic;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Fields;

import javax.inject.Inject;

public class PreferenceFactoryStartOnBoot implements PreferenceFactory {

    @Inject
    public PreferenceFactoryStartOnBoot() {
    }

    @Override
    public void create(final PreferenceList list) {
        list.addCheckbox(Fields.START_ON_BOOT);
    }
}
