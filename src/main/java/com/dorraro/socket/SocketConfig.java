/*
 * Process-wide static connection settings: server address and port with defaults and setters, a
 * type value that setAiMode writes and getLoginType reads, extra host fields, and a public type
 * that PacketDispatcher sets to 0.
 */
package com.dorraro.socket;

public class SocketConfig {
    public static String extraHost = null;
    public static int extraPort = 0;
    private static String serverIp = "203.0.113.10";
    private static int serverPort = 14000;
    private static int proxyType = 0;
    public static int type;

    public static int getLoginType() {
        return proxyType;
    }

    public static String getServerIp() {
        return serverIp;
    }

    public static int getServerPort() {
        return serverPort;
    }

    public static void setServerIp(String s) {
        serverIp = s;
    }

    public static void setAiMode(int it) {
        proxyType = it;
    }

    public static void setServerPort(int serverPort2) {
        serverPort = serverPort2;
    }
}
