/*
 * Adds a string edit field for the PHP_ROUTER_FILE setting to a preference list, filled with the
 * value currently stored in the list's preferences.
 */
package com.dradano.server.php.activity.preferences.factory;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldEditTextString;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.php.R;

import javax.inject.Inject;

public class PreferenceFactoryRouterScriptFile implements PreferenceFactory {

    @Inject
    public PreferenceFactoryRouterScriptFile(final ServerPreferences preferences) {
    }

    @Override
    public void create(final PreferenceList list) {
        final Field<String> field = new Field<>(Fields.PHP_ROUTER_FILE.name, R.string.php_router_file, R.string.php_router_file_summary);
        // The field has no default; PhpStartConfig treats a null or empty value as no router, and
        // a relative path as relative to the document root.
        list.add(new FormFieldEditTextString(list.getContext(), field), field, list.preferences.get(field));
    }
}
