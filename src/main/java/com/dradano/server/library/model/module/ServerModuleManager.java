/*
 * Builds the module lists for the server. Loadable modules are the ".so" files in the server
 * control's binary directory, each enabled or not by a boolean preference keyed by its name.
 * Built-in modules are read from the output of the server binary run with "-n -m". The
 * ServerControl is held as a Provider and resolved on each call rather than at construction.
 * getModules returns both kinds, while getModulesEnabled returns only the enabled loadable ones.
 */
package com.dradano.server.library.model.module;

import android.content.Context;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;

/**
 * The ".so" files of the binary directory, loaded at the server start when enabled, and the
 * modules built into the binary.
 */
@Singleton
public class ServerModuleManager {

    /**
     * Resolved on each call, not when the manager is built.
     */
    private final Provider<ServerControl> control;
    private final Preferences preferences;

    @Inject
    public ServerModuleManager(
            final LibraryApplication application,
            final Provider<ServerControl> control,
            final ServerPreferences preferences
    ) {
        this.control = control;
        this.preferences = preferences.preferences;
    }

    /**
     * The setting whether the module is enabled, titled with its name.
     */
    public static Field<Boolean> getField(final String module) {
        // Key is "module_" plus the module name with a false default, so a newly found module file
        // stays disabled until switched on. The overridden title shows the bare module name.
        return new Field<Boolean>("module_" + module, 0, R.string.settings_module_summary, false) {
            @Override
            public String getTitle(final Context context) {
                return module;
            }
        };
    }

    /**
     * The loadable modules, then the built-in ones that "binary -n -m" lists (a module can be
     * under two of its "[...]" headings).
     */
    public ServerModule[] getModules() {
        final ServerControl<?> control = this.control.get();
        final List<ServerModule> modules = getModules(control, false);
        final Set<String> names = new HashSet<>();
        // The binary runs with its own directory as LD_LIBRARY_PATH, so the shared libraries
        // beside it are found.
        final ProcessBuilder builder = new ProcessBuilder(control.getBinary().getAbsolutePath(), "-n", "-m");
        builder.environment().put("LD_LIBRARY_PATH", control.getBinaryDirectory().getAbsolutePath());
        try {
            // Lines are read until the process closes its output. An IOException while starting or
            // reading drops only the built-in part and leaves the loadable modules in place.
            for (String name : IOUtils.readLines(builder.start().getInputStream(), Charset.defaultCharset())) {
                // Skips blank lines and "[...]" headings, and the set keeps only the first of
                // repeated names. For example, "[a]", "core", "", "[b]", "core" adds a single
                // "core".
                if (!name.isEmpty() && !name.startsWith("[") && names.add(name)) {
                    modules.add(new ServerModule(name, "built-in", true, null));
                }
            }
        } catch (IOException ignored) {
        }
        return modules.toArray(new ServerModule[0]);
    }

    public ServerModule[] getModulesEnabled() {
        return getModules(control.get(), true).toArray(new ServerModule[0]);
    }

    private List<ServerModule> getModules(final ServerControl<?> control, final boolean enabledOnly) {
        final List<ServerModule> modules = new ArrayList<>();
        // list() gives null when the directory is missing or unreadable, and that yields an empty
        // list.
        final String[] files = control.getBinaryDirectory().list();
        if (files != null) {
            // Sorting makes the order alphabetical by file name rather than whatever order the
            // file system lists.
            Arrays.sort(files);
            for (String file : files) {
                if (file.endsWith(".so")) {
                    // Cuts the three-character ".so" suffix, so "foo.so" becomes module "foo".
                    final String name = file.substring(0, file.length() - 3);
                    final boolean enabled = preferences.get(getField(name));
                    if (enabled || !enabledOnly) {
                        // The file is looked up through the control only when the provider is
                        // called.
                        modules.add(new ServerModule(name, null, enabled, () -> control.getModuleFile(name)));
                    }
                }
            }
        }
        return modules;
    }
}
