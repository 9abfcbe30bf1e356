package com.dradano.server.library.activity.preferences.factory.modules;

import android.content.Context;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.preferences.factory.PreferenceFactory;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.FormFieldCheckbox;
import com.dradano.server.library.model.module.ServerModule;
import com.dradano.server.library.model.module.ServerModuleManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A checkbox for each loadable module of the installed package; the checked ones are stored as
 * the enabled modules.
 */
public class PreferenceFactoryModules implements PreferenceFactory {

    private final ServerModuleManager manager;

    @Inject
    public PreferenceFactoryModules(final ServerModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void create(final PreferenceList list) {
        final Map<String, FormFieldCheckbox> checkboxes = new LinkedHashMap<>();
        for (ServerModule module : manager.getModules()) {
            if (module.group == null) {
                final FormFieldCheckbox checkbox = new FormFieldCheckbox(list.context, new Field<Boolean>(
                        "module_" + module.name, 0, R.string.settings_module_summary, false
                ) {
                    @Override
                    public String getTitle(final Context context) {
                        return module.name;
                    }
                }).setValue(module.available);
                checkboxes.put(module.name, checkbox);
                list.fields.add(checkbox);
            }
        }
        list.addStore(() -> {
            final List<String> enabled = new ArrayList<>();
            for (Map.Entry<String, FormFieldCheckbox> entry : checkboxes.entrySet()) {
                if (entry.getValue().getValue()) {
                    enabled.add(entry.getKey());
                }
            }
            list.preferences.set(ServerModuleManager.MODULES_ENABLED, enabled.toArray(new String[0]));
        });
    }
}
