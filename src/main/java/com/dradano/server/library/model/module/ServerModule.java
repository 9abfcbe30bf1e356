/*
 * Holds one server module's name, group, availability and lazily resolved file, and formats its
 * name with a localized status.
 */
package com.dradano.server.library.model.module;

import android.content.Context;

import com.dradano.server.library.R;

import java.io.File;

import javax.inject.Provider;

/**
 * A loadable module (group null), available when enabled, or one built into the binary (group
 * "built-in", no file).
 */
public class ServerModule {

    public final String name;
    public final String group;
    public final boolean available;
    public final Provider<File> file;

    public ServerModule(final String name, final String group, final boolean available, final Provider<File> file) {
        this.name = name;
        this.group = group;
        this.available = available;
        this.file = file;
    }

    /**
     * Any non-null group is shown as built-in, whatever available says; otherwise available
     * chooses between enabled and disabled. With html true and name "x", the result is "<b>x</b>
     * (status)".
     */
    public String getTitleWithStatus(final Context context, final boolean html) {
        final String status = context.getString(group != null ? R.string.module_built_in :
                available ? R.string.module_enabled : R.string.module_disabled);
        return (html ? "<b>" + name + "</b>" : name) + " (" + status + ")";
    }
}
