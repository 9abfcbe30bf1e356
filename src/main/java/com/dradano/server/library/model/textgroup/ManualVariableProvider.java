package com.dradano.server.library.model.textgroup;

import android.content.Context;

/**
 * Gives the variables a text group's text is formatted with; an application's provider fills the
 * groups it knows.
 */
public class ManualVariableProvider {

    /**
     * None here.
     */
    public String[] getVariables(final Context context, final TextGroup group) {
        return new String[0];
    }
}
