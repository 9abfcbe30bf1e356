/*
 * A DialogView that also receives the shared Preferences. Its inject override reaches the
 * component overload that fills that extra field as well as the base ones.
 */
package com.dradano.server.library.dialog;

import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.preferences.Preferences;

import javax.inject.Inject;

public class DialogMessage extends DialogView {

    @Inject public Preferences preferences;

    @Override
    protected void inject(final LibraryApplicationComponent component) {
        component.inject(this);
    }
}
