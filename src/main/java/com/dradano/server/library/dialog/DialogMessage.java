package com.dradano.server.library.dialog;

import com.dradano.server.library.preferences.Preferences;

import javax.inject.Inject;

public class DialogMessage extends DialogView {

    @Inject public Preferences preferences;
}
