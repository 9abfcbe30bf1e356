/*
 * Supplies the server start with the address and port held in the server preferences, as one
 * shared instance wherever it is injected.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.model.NetworkInterface;
import com.dradano.server.library.model.manager.Network;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServerControlNetwork {

    private final ServerPreferences preferences;

    @Inject
    public ServerControlNetwork(Network network, ServerPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Reads both values on each call, so a changed preference shows in the next result without a
     * new instance.
     */
    public NetworkInterface.ServerStartAddress getStartAddress() {
        return new NetworkInterface.ServerStartAddress(preferences.getAddress(), preferences.getPort());
    }
}
