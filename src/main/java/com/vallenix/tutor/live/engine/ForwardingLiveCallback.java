/*
 * Pass-through LiveRoomCallback: every method hands its arguments unchanged to the callback given
 * at construction, or does nothing when that callback is null. The no-argument constructor
 * therefore yields a callback that ignores all events, and because the target field is final it
 * cannot be swapped after construction.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.engine.agent.userdata.IUserData;

public class ForwardingLiveCallback implements LiveRoomCallback {
    /**
     * Target of every forwarded call; may be null, which each method checks before calling.
     */
    private final LiveRoomCallback proxy;

    /**
     * Builds a forwarder with no target, so every callback becomes a no-op.
     */
    public ForwardingLiveCallback() {
        this(null);
    }

    /**
     * cb may be null; the reference is stored as given, with no wrapper around it.
     */
    public ForwardingLiveCallback(final LiveRoomCallback cb) {
        proxy = cb;
    }

    @Override
    public void onUserData(IUserData userData) {
        if (proxy != null) {
            proxy.onUserData(userData);
        }
    }

    @Override
    public void onError(final int error, final int extra) {
        // error and extra go to the target as given; nothing here interprets them.
        if (proxy != null) {
            proxy.onError(error, extra);
        }
    }

    @Override
    public void onVideoKeyframeReceived(int id, int mediaType) {
        if (proxy != null) {
            proxy.onVideoKeyframeReceived(id, mediaType);
        }
    }

    @Override
    public void onConnected() {
        if (proxy != null) {
            proxy.onConnected();
        }
    }

    @Override
    public void onEnterRoom() {
        if (proxy != null) {
            proxy.onEnterRoom();
        }
    }

    @Override
    public void onTCPConnected() {
        if (proxy != null) {
            proxy.onTCPConnected();
        }
    }

    @Override
    public void onTCPConnecting() {
        if (proxy != null) {
            proxy.onTCPConnecting();
        }
    }

    @Override
    public void onTCPReConnecting() {
        if (proxy != null) {
            proxy.onTCPReConnecting();
        }
    }

    @Override
    public void onUDPConnected() {
        if (proxy != null) {
            proxy.onUDPConnected();
        }
    }

    @Override
    public void onUDPConnecting() {
        if (proxy != null) {
            proxy.onUDPConnecting();
        }
    }

    @Override
    public void onServerTimestampOffset(long timeStampOffset) {
        // The offset is forwarded unchanged, with no clamping or conversion.
        if (proxy != null) {
            proxy.onServerTimestampOffset(timeStampOffset);
        }
    }

    @Override
    public void onRadioMessage(final RadioMessageMeta radioMessageMeta, final IRadioMessage message) {
        // Both the meta and the message reach the target as given, null included.
        if (proxy != null) {
            proxy.onRadioMessage(radioMessageMeta, message);
        }
    }

    @Override
    public void onRadioChannelConnected() {
        if (proxy != null) {
            proxy.onRadioChannelConnected();
        }
    }

    @Override
    public void onRadioChannelConnecting() {
        if (proxy != null) {
            proxy.onRadioChannelConnecting();
        }
    }

    @Override
    public void onAudioStateChanged(int streamId) {
        if (proxy != null) {
            proxy.onAudioStateChanged(streamId);
        }
    }

    @Override
    public void onVideoStateChanged(int streamId) {
        if (proxy != null) {
            proxy.onVideoStateChanged(streamId);
        }
    }
}
