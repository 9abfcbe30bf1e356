/*
 * Adds one checkbox to a preference list, bound to the PHP_ROUTER_INDEX setting, with its title
 * and summary from resources and its default from Fields.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.php.R;

import javax.inject.Inject;

public class PreferenceFactoryRouterScript implements PreferenceFactory {

    @Inject
    public PreferenceFactoryRouterScript() {
    }

    @Override
    public void create(final PreferenceList list) {
        // PhpStartConfig reads this setting first: when it is true, the document root's index.php
        // becomes the router and any router file is ignored.
        list.addCheckbox(new Field<>(Fields.PHP_ROUTER_INDEX.name, R.string.php_router_index,
                R.string.php_router_index_summary, Fields.PHP_ROUTER_INDEX.defaultValue));
    }
}
