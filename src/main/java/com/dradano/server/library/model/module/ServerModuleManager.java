package com.dradano.server.library.model.module;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The modules of the installed package: the ".so" files of the binary directory, which are loaded
 * at the server start when enabled, and the modules built into the binary.
 */
@Singleton
public class ServerModuleManager {

    /**
     * The names of the enabled modules.
     */
    public static final Field<String[]> MODULES_ENABLED = new Field<>("modulesEnabled");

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
     * The loadable modules by name, then the built-in ones as the binary lists them.
     */
    public ServerModule[] getModules() {
        final ServerControl<?> control = this.control.get();
        final List<ServerModule> modules = getModulesLoadable(control);
        for (String name : getModulesBuiltIn(control)) {
            modules.add(new ServerModule(name, "built-in", true, () -> control.getModuleFile(name)));
        }
        return modules.toArray(new ServerModule[0]);
    }

    /**
     * The loadable modules that are enabled: the ones the server start loads.
     */
    public ServerModule[] getModulesEnabled() {
        final List<ServerModule> modules = new ArrayList<>();
        for (ServerModule module : getModulesLoadable(control.get())) {
            if (module.available) {
                modules.add(module);
            }
        }
        return modules.toArray(new ServerModule[0]);
    }

    private List<ServerModule> getModulesLoadable(final ServerControl<?> control) {
        final String[] enabled = preferences.get(MODULES_ENABLED);
        final Set<String> names = new HashSet<>(Arrays.asList(enabled == null ? new String[0] : enabled));
        final String[] files = control.getBinaryDirectory().list();
        final List<ServerModule> modules = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (String file : files) {
                if (file.endsWith(".so")) {
                    final String name = file.substring(0, file.length() - 3);
                    modules.add(new ServerModule(name, null, names.contains(name), () -> control.getModuleFile(name)));
                }
            }
        }
        return modules;
    }

    /**
     * What "binary -n -m" prints, without its "[...]" headings; none when it can't run.
     */
    private static Set<String> getModulesBuiltIn(final ServerControl<?> control) {
        final Set<String> names = new LinkedHashSet<>();
        final File binary = control.getBinary();
        final ProcessBuilder builder = new ProcessBuilder(binary.getAbsolutePath(), "-n", "-m");
        builder.environment().put("LD_LIBRARY_PATH", control.getBinaryDirectory().getAbsolutePath());
        try {
            final Process process = builder.start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("[")) {
                        names.add(line);
                    }
                }
            }
            process.waitFor();
        } catch (Exception ignored) {
        }
        return names;
    }
}
