/*
 * Declares argument-less onStart and onStop callbacks for implementers to receive.
 */
package com.vallenix.tutor.live.jsinterface.lifecycle;

public interface LifecycleListener {

    void onStart();

    void onStop();
}
