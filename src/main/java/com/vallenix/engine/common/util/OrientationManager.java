/*
 * Wraps an OrientationEventListener whose callback rounds the sensor angle to the nearest quarter
 * turn and forwards it to one listener. enable and disable start and stop the sensor.
 * getOrientation returns the last rounded value, or -1 before the first reading.
 */
package com.vallenix.engine.common.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's physical orientation through the orientation sensor and reports it rounded
 * to 0, 90, 180 or 270 degrees, only when the rounded value changes.
 */
public class OrientationManager {

    public interface IOrientationListener {
        void onOrientationChanged(int orientation);
    }

    private final OrientationEventListener eventListener;
    private IOrientationListener listener;
    private int currentOrientation = -1;

    public OrientationManager(Context context) {
        eventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Adding 45 before the integer division rounds to the nearest multiple of 90, and
                // % 360 folds 315..359 into 0. For example, 44 gives 0, 46 gives 90 and 330 gives
                // 0.
                int rounded = ((orientation + 45) / 90 * 90) % 360;
                if (rounded != currentOrientation) {
                    currentOrientation = rounded;
                    if (listener != null) {
                        listener.onOrientationChanged(rounded);
                    }
                }
            }
        };
    }

    public void setOrientationListener(IOrientationListener listener) {
        // Can be swapped at any time; a null listener still lets getOrientation follow the device.
        this.listener = listener;
    }

    public void enable() {
        // On a device without a usable sensor nothing starts and no callbacks come.
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void disable() {
        eventListener.disable();
    }

    public int getOrientation() {
        return currentOrientation;
    }
}
