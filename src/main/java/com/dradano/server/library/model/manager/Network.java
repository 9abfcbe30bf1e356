/*
 * Lists the device's IPv4 addresses on interfaces that are up, as pairs of interface name and host
 * address, one entry per address.
 */
package com.dradano.server.library.model.manager;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.NetworkInterface;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Network {

    @Inject
    public Network(LibraryApplication application) {
    }

    /**
     * An interface with two IPv4 addresses gives two entries with the same name, while IPv6
     * addresses and down interfaces give none. A SocketException while enumerating or checking
     * state ends the scan and returns what was collected so far, which may be an empty list.
     */
    public List<NetworkInterface> getInterfaces() {
        final List<NetworkInterface> result = new ArrayList<>();
        try {
            for (java.net.NetworkInterface networkInterface :
                    Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (networkInterface.isUp() && address instanceof Inet4Address) {
                        result.add(new NetworkInterface(networkInterface.getName(), address.getHostAddress()));
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return result;
    }
}
