package com.dradano.server.library.model;

/**
 * One address of one of the machine's network interfaces, as the app shows and stores it.
 */
public class NetworkInterface {

    public final String name;
    public final String address;

    public NetworkInterface(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /**
     * The address and port the server listens on.
     */
    public static class ServerStartAddress {

        public final String address;
        public final int port;

        public ServerStartAddress(String address, int port) {
            this.address = address;
            this.port = port;
        }
    }
}
