/*
 * Gives screens the server's status and the URL it is reached at. getStatus fetches the
 * ServerControl from the application's component on every call rather than holding it in a field.
 * getUrl builds the URL from the start address that ServerControlNetwork reports.
 */
package com.dradano.server.library.server;

import androidx.lifecycle.LiveData;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.NetworkInterface;
import com.dradano.server.library.model.manager.InstallPackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The server's state as screens show it.
 */
@Singleton
public class ServerControlForeground {

    private final LibraryApplication application;
    private final ServerControlNetwork serverControlNetwork;

    @Inject
    public ServerControlForeground(
            final LibraryApplication application,
            final InstallPackageManager installPackageManager,
            final ServerControlNetwork serverControlNetwork
    ) {
        this.application = application;
        this.serverControlNetwork = serverControlNetwork;
    }

    @SuppressWarnings("unchecked")
    public LiveData<ServerControl.Status> getStatus() {
        return application.getComponent().getServerControl().getStatus();
    }

    public String getUrl() {
        final NetworkInterface.ServerStartAddress address = serverControlNetwork.getStartAddress();
        return "http://" + address.address + ":" + address.port + "/";
    }
}
