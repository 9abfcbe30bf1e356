/*
 * Supplies two bindings to the app's graph: an IntentPresenter assembled from five collaborators,
 * and a DradanoService made by its factory. Both methods are static, so they can be called without
 * a module instance.
 */
package com.dradano.server.library.application;

import com.dradano.server.library.activity.external.IntentPresenter;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.api.DradanoService;
import com.dradano.server.library.server.api.DradanoServiceFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LibraryApplicationModule {

    /**
     * Unscoped: each request for an IntentPresenter builds a new one from the collaborators the
     * graph passes in.
     */
    @Provides
    static IntentPresenter provideIntentPresenter(
            final ServerControl serverControl,
            final Preferences preferences,
            final ServerPreferences serverPreferences,
            final InstallPackageManager installPackageManager,
            final Network network
    ) {
        return new IntentPresenter(serverControl, preferences, serverPreferences, installPackageManager, network);
    }

    /**
     * Singleton-scoped: factory.create() runs once per component, and every consumer shares the
     * resulting service.
     */
    @Provides
    @Singleton
    static DradanoService providesDradanoServiceApi(final DradanoServiceFactory factory) {
        return factory.create();
    }
}
