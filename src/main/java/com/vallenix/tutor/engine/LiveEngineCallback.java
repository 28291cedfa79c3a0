/*
 * Receives events from the native engine and turns each into a Handler message whose what is one
 * of the CALLBACK_ON_ constants, so the work runs on the handler's Looper thread. Byte payloads
 * are first parsed into a LiveMessage and passed as obj, and a failed parse is logged with nothing
 * sent. Error codes travel in arg1 and arg2, and media info travels in obj.
 */
package com.vallenix.tutor.engine;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import unnamed.LiveMessage;
import unnamed.MessageParser;

/**
 * Implementation of original callback interface in C++, used to receive message from C++, and handle by Live service
 */
public class LiveEngineCallback {

    /**
     * The codes run consecutively from 1000 to 1007; LivePlayService.handleMessage switches on
     * msg.what against them and handles connected, error, user data and video keyframe.
     */
    public static final int CALLBACK_ON_CONNECTED = 1000;
    public static final int CALLBACK_ON_ERROR = CALLBACK_ON_CONNECTED + 1;
    public static final int CALLBACK_ON_USER_DATA = CALLBACK_ON_CONNECTED + 2;
    public static final int CALLBACK_ON_SROOM_START = CALLBACK_ON_CONNECTED + 3;
    public static final int CALLBACK_ON_SROOM_FINISHED = CALLBACK_ON_CONNECTED + 4;
    public static final int CALLBACK_ON_MEDIA_INFO = CALLBACK_ON_CONNECTED + 5;
    public static final int CALLBACK_ON_VIDEO_KEYFRAME = CALLBACK_ON_CONNECTED + 6;
    public static final int CALLBACK_ON_SYNC_MEDIA = CALLBACK_ON_CONNECTED + 7;

    private static final String TAG = LiveEngineCallback.class.getSimpleName();

    private Handler handler;

    public LiveEngineCallback(Handler handler) {
        this.handler = handler;
    }

    public void onConnected() {
        handler.obtainMessage(CALLBACK_ON_CONNECTED).sendToTarget();
    }

    public void onError(int errorCode, int kickReason) {
        // errorCode goes in arg1 and kickReason in arg2, and the receiver reads them back in that
        // order.
        handler.obtainMessage(CALLBACK_ON_ERROR, errorCode, kickReason).sendToTarget();
    }

    /**
     * A null parse result or an IOException logs an error and drops the data, so this path never
     * sends a null LiveMessage.
     */
    public void onUserData(byte [] data) {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        try {
            LiveMessage message = MessageParser.parse(inputStream);
            if (message != null) {
                new StringBuilder("Receive live data : ").append(message.toString());
                handler.obtainMessage(CALLBACK_ON_USER_DATA, message).sendToTarget();
            } else {
                Log.e(TAG, "Parse user data null, may be protopuf updated");
            }
        } catch (IOException e) {
            Log.e(TAG, "parse user data failed");
        }
    }

    /**
     * The timestamp is not forwarded; the message carries only the code.
     */
    public void onVideoKeyframeReceived(int timestamp) {
        handler.obtainMessage(CALLBACK_ON_VIDEO_KEYFRAME).sendToTarget();
    }

    /**
     * Parses the payload the same way as onUserData and sends it under CALLBACK_ON_SROOM_START.
     */
    public void onSimulatedRoomStart(byte [] data) {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        try {
            LiveMessage message = MessageParser.parse(inputStream);
            if (message != null) {
                new StringBuilder("Receive live data : ").append(message.toString());
                handler.obtainMessage(CALLBACK_ON_SROOM_START, message).sendToTarget();
            } else {
                Log.e(TAG, "Parse user data null, may be protopuf updated");
            }
        } catch (IOException e) {
            Log.e(TAG, "parse user data failed");
        }
    }

    public void onSimulatedRoomFinished() {
        handler.obtainMessage(CALLBACK_ON_SROOM_FINISHED).sendToTarget();
    }

    public void onMediaInfo(MediaInfo mediaInfo) {
        handler.obtainMessage(CALLBACK_ON_MEDIA_INFO, mediaInfo).sendToTarget();
    }

    public void onSyncMedia() {
        handler.obtainMessage(CALLBACK_ON_SYNC_MEDIA).sendToTarget();
    }
}
