/*
 * Starts the server from a boot broadcast when the preferences ask for it, after taking its server
 * control and preferences from the application's component.
 */
package com.dradano.server.library.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;

import javax.inject.Inject;

/**
 * Starts the server after the device boots, when the user chose so.
 */
public class AutoStart extends BroadcastReceiver {

    @SuppressWarnings("rawtypes")
    @Inject ServerControl serverControl;
    @Inject ServerPreferences preferences;

    /**
     * Injection runs on every call because the fields stay empty until inject; the application
     * context must be a LibraryApplication or the cast throws.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
        // The action is checked first, so the preferences are read only for a boot broadcast.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && preferences.isStartOnBoot()) {
            serverControl.startServer();
        }
    }
}
