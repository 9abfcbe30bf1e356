/*
 * Serves the fixed About groups and formats a group's text resource with the variables from its
 * ManualVariableProvider.
 */
package com.dradano.server.library.model.textgroup;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TextGroupManager {

    /**
     * The order here is the order getGroups hands out.
     */
    private static final TextGroup[] GROUPS = {
            new TextGroup("application", R.string.app_name, R.string.about_application),
            new TextGroup("extensions", R.string.about_extensions, R.string.about_extensions_text)
    };

    private final LibraryApplication application;
    private final ManualVariableProvider provider;

    @Inject
    public TextGroupManager(final LibraryApplication application, final ManualVariableProvider provider) {
        this.application = application;
        this.provider = provider;
    }

    public TextGroup[] getGroups() {
        // Returns the shared array itself, so a change a caller makes to it shows in later calls.
        return GROUPS;
    }

    /**
     * The group's text (HTML) formatted with its variables.
     */
    public String getText(final TextGroup group) {
        // Casting to Object[] spreads the variables as separate format arguments instead of
        // passing the array as a single argument.
        return application.getString(group.text, (Object[]) provider.getVariables(application, group));
    }
}
