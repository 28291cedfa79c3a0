/*
 * Holds one process-wide share listener and hands out wrappers that forward events to it.
 * setCallback stores the listener in a static field. Each dispatcher from createDispatcher reads
 * that field when an event fires, not when the dispatcher is created, so every dispatcher reaches
 * whichever listener is current at that moment.
 */
package com.zensazo.tutor;

public class ShareCallbacks {

    /**
     * Shared by every dispatcher; while it is null, events of any kind are dropped.
     */
    private static ShareCallback callback;
    /**
     * Replaces any listener still waiting for a result, and that earlier listener then hears
     * nothing more.
     */
    public static void setCallback(ShareCallback callback){
        ShareCallbacks.callback = callback;
    }

    // Final results clear the callback so it is notified only once
    public static ShareCallback createDispatcher(){
        // The anonymous wrapper keeps no state of its own, so two dispatchers created at different
        // times behave the same.
        return new ShareCallback() {
            @Override
            public void onProgress() {
                // Progress leaves the field set, so further progress events and the final result
                // still reach the same listener.
                if(callback != null){
                    callback.onProgress();
                }
            }

            @Override
            public void onSuccess() {
                if(callback != null){
                    callback.onSuccess();
                    callback = null;
                }
            }

            @Override
            public void onCancel() {
                if(callback != null){
                    callback.onCancel();
                    callback = null;
                }
            }

            @Override
            public void onFailure() {
                if(callback != null){
                    callback.onFailure();
                    callback = null;
                }
            }
        };
    }
}
