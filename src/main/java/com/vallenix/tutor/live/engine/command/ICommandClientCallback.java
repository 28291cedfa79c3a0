/*
 * Receives command client events: user data, connection state changes and server timestamps.
 */
package com.vallenix.tutor.live.engine.command;

public interface ICommandClientCallback {

    /**
     * Six codes, 4000 to 4005, named after the methods below in the same order.
     */
    int CALLBACK_ON_USER_DATA = 4000;
    int CALLBACK_ON_CONNECTING = 4001;
    int CALLBACK_ON_CONNECTED = 4002;
    int CALLBACK_ON_RECONNECTING = 4003;
    int CALLBACK_ON_DISCONNECTED = 4004;
    int CALLBACK_ON_SERVERTIMESTAMP = 4005;

    void onUserData(byte[] data);

    void onConnecting();

    void onConnected();

    void onReconnecting(String reason);

    void onDisconnected(int type, int reason, String text);

    void onServerTimestamp(long server);
}
