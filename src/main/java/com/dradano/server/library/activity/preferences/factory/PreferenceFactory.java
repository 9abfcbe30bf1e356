package com.dradano.server.library.activity.preferences.factory;

/**
 * Makes one setting, or a group of them, on the settings screen.
 */
public interface PreferenceFactory {

    void create(PreferenceList list);
}
