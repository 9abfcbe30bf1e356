package com.dradano.server.php.activity.preferences.factory;

import android.content.Context;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldEditTextString;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.php.R;

import javax.inject.Inject;

/**
 * The router script file, relative to the document root unless absolute.
 */
public class PreferenceFactoryRouterScriptFile implements PreferenceFactory {

    private final Field<String> field;

    @Inject
    public PreferenceFactoryRouterScriptFile(final ServerPreferences preferences) {
        field = new Field<String>(Fields.PHP_ROUTER_FILE.name, R.string.php_router_file, 0) {
            @Override
            public String getSummary(final Context context) {
                return context.getString(R.string.php_router_file_summary, preferences.getDocumentRoot());
            }
        };
    }

    @Override
    public void create(final PreferenceList list) {
        list.add(new FormFieldEditTextString(list.context, field), field, list.preferences.get(field));
    }
}
