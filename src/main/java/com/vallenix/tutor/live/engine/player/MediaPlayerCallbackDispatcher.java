/*
 * Keeps one lazily created dispatcher that receives SDK media player callbacks and relays each
 * one, with the same arguments, to the MediaPlayerEngineCallback listeners registered through
 * addCallback. The listener list is copy-on-write, so listeners can be added or removed while a
 * callback is being delivered. release empties the list and drops the shared instance, so the next
 * getInstance call creates a new dispatcher with no listeners.
 */
package com.vallenix.tutor.live.engine.player;

import com.vallenix.engine.sdk.api.MediaPlayerCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards every media player callback to all registered listeners.
 */
public class MediaPlayerCallbackDispatcher implements MediaPlayerCallback {
    /**
     * Created on the first getInstance call and set back to null by release.
     */
    private static MediaPlayerCallbackDispatcher instance;
    private List<MediaPlayerEngineCallback> callbacks = new CopyOnWriteArrayList<>();

    public static MediaPlayerCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new MediaPlayerCallbackDispatcher();
                }
            }
        }
        return instance;
    }

    private MediaPlayerCallbackDispatcher() {

    }

    public void addCallback(MediaPlayerEngineCallback callback) {
        // A listener that is already present by equals is not added again, so it receives each
        // event once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(MediaPlayerEngineCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    public void release() {
        // Listeners held by the old instance are not carried over; anyone still holding that old
        // object reaches an empty list.
        callbacks.clear();
        instance = null;
    }

    @Override
    public void onCompletion(int id) {
        // Iteration runs over a snapshot: a listener removed during delivery still gets the
        // current event, and one added during delivery does not. A listener that throws stops
        // delivery to the rest, and the exception reaches the caller.
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onCompletion(id);
        }
    }

    @Override
    public void onError(int id, int what, int extra) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onError(id, what, extra);
        }
    }

    @Override
    public void onInfo(int id, int what, int extra) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onInfo(id, what, extra);
        }
    }

    @Override
    public void onSeekComplete(int id, int position) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onSeekComplete(id, position);
        }
    }

    @Override
    public void onPrepared(int id) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onPrepared(id);
        }
    }

    @Override
    public void onDecodingOneFrameElapsed(int id, int elapsed) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onDecodingOneFrameElapsed(id, elapsed);
        }
    }

    @Override
    public void onBellEnd(int id) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onBellEnd(id);
        }
    }

    @Override
    public void onOpenFileFailed(int id, String message) {
        for (MediaPlayerEngineCallback callback : callbacks) {
            callback.onOpenFileFailed(id, message);
        }
    }
}
