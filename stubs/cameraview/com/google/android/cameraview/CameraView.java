// Stand-in for com.google.android.cameraview.CameraView, the camera preview view of Google's
// CameraView library (a fork of it), which no registry serves. No camera library is packaged, so
// this view shows nothing: start() reports the camera as not available through each callback's
// onError, and no picture is ever taken.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.cameraview.exception.CameraException;
import com.google.android.cameraview.exception.CameraExceptionType;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    /** Callbacks for the camera's events; every method does nothing unless overridden. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        public void onError(CameraException e) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private AspectRatio aspectRatio = AspectRatio.parse("4:3");
    private int facing;
    private int flash;
    private boolean manualFocus;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** No camera can be opened here: each callback hears that the camera is not available. */
    public void start() {
        CameraException e = new CameraException("no camera library", CameraExceptionType.CAMERA_NOT_AVAILABLE);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onError(e);
        }
    }

    /**
     * Does nothing here; the library's stop closes the camera and calls each callback's
     * onCameraClosed.
     */
    public void stop() {
    }

    /**
     * Always false in this stub, unlike the library, which reports whether its camera is open.
     */
    public boolean isCameraOpened() {
        return false;
    }

    /** Nothing is captured, since no camera is open. */
    public void takePicture() {
    }

    public void hidePreview() {
    }

    public CameraView setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
        return this;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    /**
     * Only stored here; the library hands the flash mode on to the open camera.
     */
    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    public void setManualFocus(boolean manualFocus) {
        this.manualFocus = manualFocus;
    }
}
