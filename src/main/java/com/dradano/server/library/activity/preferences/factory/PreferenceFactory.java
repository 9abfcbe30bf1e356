package com.dradano.server.library.activity.preferences.factory;

/**
 * Adds one setting, or a group of them, to the settings screen.
 */
public interface PreferenceFactory {

    void create(PreferenceList list);
}
