/*
 * Pairs an interface name with an address. The nested ServerStartAddress pairs an address with a
 * port. Both are immutable holders.
 */
package com.dradano.server.library.model;

public class NetworkInterface {

    public final String name;
    public final String address;

    public NetworkInterface(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static class ServerStartAddress {

        public final String address;
        public final int port;

        public ServerStartAddress(String address, int port) {
            this.address = address;
            this.port = port;
        }
    }
}
