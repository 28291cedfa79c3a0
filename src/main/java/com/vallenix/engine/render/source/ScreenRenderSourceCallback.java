/*
 * Receives screen capture errors; code 0 means no frame was delivered within the five-second
 * liveness window.
 */
package com.vallenix.engine.render.source;

public interface ScreenRenderSourceCallback {
    void onScreenCaptureError(int code);
}
