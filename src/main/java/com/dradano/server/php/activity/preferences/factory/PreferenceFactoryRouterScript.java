package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldCheckbox;
import com.dradano.server.php.R;

import javax.inject.Inject;

/**
 * Whether index.php of the document root routes every request.
 */
public class PreferenceFactoryRouterScript implements PreferenceFactory {

    private static final Field<Boolean> FIELD = new Field<>(Fields.PHP_ROUTER_INDEX.name,
            R.string.php_router_index, R.string.php_router_index_summary, Fields.PHP_ROUTER_INDEX.defaultValue);

    @Inject
    public PreferenceFactoryRouterScript() {
    }

    @Override
    public void create(final PreferenceList list) {
        list.add(new FormFieldCheckbox(list.context, FIELD), FIELD, list.preferences.get(FIELD));
    }
}
