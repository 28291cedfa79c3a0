/*
 * Implements every WebSocketContext.Callback2 method as an empty body, so subclasses override only
 * the connection events they care about and ignore the rest.
 */
package com.zensazo.android.common.speak.websocket;

import com.zensazo.android.common.network.websocket.WebSocketContext;

import okhttp3.Response;
import okhttp3.WebSocket;

public class EmptyWebSocketListener implements WebSocketContext.Callback2 {
    @Override
    public void onReconnectAttempt(int times) {

    }

    @Override
    public void onClosed(int code, String reason) {

    }

    @Override
    public void onMessage(Object message) {

    }

    @Override
    public void onFailure(Throwable throwable, Response response) {

    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {

    }
}
