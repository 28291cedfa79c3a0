/*
 * A fan-out for media player events. A single shared instance implements MediaPlayerEngineCallback
 * and forwards every event it receives, with its arguments unchanged, to each listener added
 * through registerCallback, in registration order. Listeners may be added or removed between or
 * during dispatches. release empties the list and drops the shared instance, so the next
 * getInstance call builds a new agent.
 */
package com.vallenix.tutor.live.engine.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * mediaplayer inner Callback'
 * 多通道回调(room)
 *
 */

public class MediaPlayerEngineCallbackAgent implements MediaPlayerEngineCallback {

    private static MediaPlayerEngineCallbackAgent instance;
    /**
     * Copy-on-write list; a callback that registers or unregisters during dispatch
     * does not disturb the iteration in progress.
     */
    private List<MediaPlayerEngineCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * The agent is created lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating an agent.
     */
    public static MediaPlayerEngineCallbackAgent getInstance(){
        if(instance == null){
            synchronized (MediaPlayerEngineCallbackAgent.class){
                if(instance == null){
                    instance =  new MediaPlayerEngineCallbackAgent();
                }
            }
        }

        return instance;
    }

    private MediaPlayerEngineCallbackAgent(){
    }


    /**
     * Duplicates, judged by equals through contains, are skipped, so a listener registered twice
     * still receives each event once.
     */
    public void registerCallback(MediaPlayerEngineCallback callback){
        if(! callbacks.contains(callback)){
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(MediaPlayerEngineCallback callback){
        if(callbacks.contains(callback)){
            callbacks.remove(callback);
        }
    }

    /**
     * After this, a caller still holding the old reference sees an empty list, and getInstance
     * returns a different object, so listeners have to register again.
     */
    public void release(){
        callbacks.clear();
        instance = null;
    }

    @Override
    public void onBufferingUpdate(int id, int percent) {
        // In every dispatch method, an exception thrown by one listener ends the loop, and the
        // listeners after it miss that event.
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.onBufferingUpdate(id,percent);
        }
    }

    @Override
    public void onCompletion(int id) {
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.onCompletion(id);
        }
    }

    @Override
    public void onError(int id, int what, int extra) {
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.onError(id,what,extra);
        }
    }

    @Override
    public void onInfo(int id, int arg1, int arg2) {
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.onInfo( id,  arg1,  arg2);
        }
    }

    @Override
    public void onSeekComplete(int id,long seekTime) {
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.onSeekComplete(id, seekTime);
        }
    }

    @Override
    public void onPrepared(int id) {
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.onPrepared(id);
        }
    }

    @Override
    public void OnDecodingOneFrameElapsed(int id, int time) {
        for(MediaPlayerEngineCallback callback : callbacks){
            callback.OnDecodingOneFrameElapsed(id,time);
        }
    }
}
