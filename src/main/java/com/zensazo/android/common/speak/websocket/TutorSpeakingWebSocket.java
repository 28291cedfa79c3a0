/*
 * Speaks a protobuf upstream/downstream protocol over a WebSocketContext connection. Outgoing
 * traffic is an INIT message carrying initText, DATA packets with increasing sequence numbers, and
 * a STOP message, all sent through the synchronized sendBytes. Incoming binary frames become a
 * DownstreamMessage only when their type is SCORE, and text frames are passed on unchanged.
 * packetIndex restarts at 0 on every open, so sequence numbers count from zero for each
 * connection.
 */
package com.zensazo.android.common.speak.websocket;

import com.google.protobuf.ByteString;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.network.websocket.WebSocketContext;
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto;
import com.vallenix.tutor.live.speaking.DownstreamMessage;

import java.io.IOException;
import java.nio.ByteBuffer;

import okhttp3.Response;
import okhttp3.WebSocket;

public class TutorSpeakingWebSocket extends WebSocketContext {
    private int packetIndex;
    private String initText;

    public TutorSpeakingWebSocket(String url, String initText) {
        super(url, false);
        this.initText = initText;
    }

    @Override
    public synchronized void connect() {
        super.connect();
    }

    @Override
    protected void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // Reset after super.onOpen so the first DATA packet on each connection carries sequence 0.
        packetIndex = 0;
    }

    @Override
    protected Object parseBinary(byte[] bytes) {
        try {
            SpeakingProto.DownstreamMessageProto downstreamMessage = SpeakingProto.DownstreamMessageProto.parseFrom(bytes);
            if (downstreamMessage.getType() == SpeakingProto.DownstreamMessageProto.DownstreamMessageType.SCORE) {
                // Every other message type, and any frame that fails to parse, yields null.
                return new DownstreamMessage(downstreamMessage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object parseText(String text) {
        return text;
    }

    // sends the INIT message carrying the init text
    public void resetReconnect() {
        SpeakingProto.UpstreamMessageProto.UpstreamMessageProtoBuilder messageBuilder = SpeakingProto.UpstreamMessageProto.newBuilder();
        messageBuilder.setType(SpeakingProto.UpstreamMessageProto.UpstreamMessageType.INIT);
        // A null initText is sent as an empty string.
        messageBuilder.setText(initText == null ? "" : initText);
        byte[] bytes = messageBuilder.build().toByteArray();
        sendBytes(bytes);
        Logger2.debug(this, "sending " + bytes.length + " bytes of INIT message");
    }

    public void sendData(ByteBuffer data) {
        SpeakingProto.UpstreamMessageProto.UpstreamMessageProtoBuilder biliMessageBuilder = SpeakingProto.UpstreamMessageProto.newBuilder();
        // Copies the buffer's remaining bytes into the message, so the caller may recycle the
        // ByteBuffer once this returns.
        biliMessageBuilder.setPayload(ByteString.copyFrom(data));
        biliMessageBuilder.setType(SpeakingProto.UpstreamMessageProto.UpstreamMessageType.DATA);
        biliMessageBuilder.setSequence(packetIndex);
        byte[] bytes = biliMessageBuilder.build().toByteArray();
        sendBytes(bytes);
        Logger2.debug(this, "sending " + bytes.length + " bytes of data. packetIndex = " + packetIndex);
        // Incremented after sending, so the first packet is 0, the second 1, and so on until the
        // next open.
        packetIndex++;
    }

    // sends the STOP message
    public void cancelSocket() {
        SpeakingProto.UpstreamMessageProto.UpstreamMessageProtoBuilder messageBuilder = SpeakingProto.UpstreamMessageProto.newBuilder();
        messageBuilder.setType(SpeakingProto.UpstreamMessageProto.UpstreamMessageType.STOP);
        byte[] bytes = messageBuilder.build().toByteArray();
        sendBytes(bytes);
        Logger2.debug(this, "sending " + bytes.length + " bytes of STOP message");
    }

    /**
     * Synchronized on the same monitor as connect, so sends from different threads are serialized
     * and do not interleave with a connect.
     */
    private synchronized void sendBytes(byte[] data) {
        send(data);
    }
}
