package com.dradano.server.library.model.manager;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.NetworkInterface;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The machine's network interfaces and their addresses.
 */
@Singleton
public class Network {

    @Inject
    public Network(LibraryApplication application) {
    }

    /**
     * Every IPv4 address of the interfaces that are up, loopback included, read anew on each call.
     */
    public List<NetworkInterface> getInterfaces() {
        final List<NetworkInterface> result = new ArrayList<>();
        try {
            final Enumeration<java.net.NetworkInterface> interfaces =
                    java.net.NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return result;
            }
            for (java.net.NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        result.add(new NetworkInterface(networkInterface.getName(), address.getHostAddress()));
                    }
                }
            }
        } catch (SocketException e) {
            // The interfaces could not be read: none are offered.
        }
        return result;
    }
}
