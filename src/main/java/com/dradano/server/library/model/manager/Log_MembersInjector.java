/*
 * Sets a Log's manager field to a Preferences object taken from the supplied provider, once per
 * injectMembers call.
 */
package com.dradano.server.library.model.manager;

import com.dradano.server.library.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Log_MembersInjector implements MembersInjector<Log> {

    private final Provider<Preferences> managerProvider;

    public Log_MembersInjector(Provider<Preferences> managerProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider fails later,
        // at get() inside injectMembers.
        assert managerProvider != null;
        this.managerProvider = managerProvider;
    }

    @Override
    public void injectMembers(Log instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again, so whether Logs share one Preferences depends on
            // the provider.
            instance.manager = managerProvider.get();
        }
    }

    /**
     * Same result as calling the constructor directly.
     */
    public static MembersInjector<Log> create(Provider<Preferences> managerProvider) {
        return new Log_MembersInjector(managerProvider);
    }
}
