package com.dradano.server.library.model.textgroup;

import android.content.Context;

/**
 * The variables a text group's text is formatted with; none here.
 */
public class ManualVariableProvider {

    public String[] getVariables(final Context context, final TextGroup group) {
        return new String[0];
    }
}
