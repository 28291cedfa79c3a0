/*
 * Shows a Camera preview on this SurfaceView. surfaceCreated attaches the camera to the new
 * surface and starts it. surfaceChanged stops the preview, reattaches it through previewHolder,
 * sets portrait rotation and continuous focus, then restarts it. While camera is null both
 * callbacks do nothing.
 */
package com.vallenix.tutor.im.ui.customview;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private SurfaceHolder previewHolder;

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (this.camera != null) {
                this.camera.setPreviewDisplay(surfaceHolder);
                this.camera.startPreview();
            }
        } catch (IOException e) {
            new StringBuilder("Error setting camera preview: ").append(e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The preview can only be attached once the holder has a surface.
        if (this.camera != null && this.previewHolder.getSurface() != null) {
            try {
                // Stopping is tried on its own so that an error here doesn't skip the restart
                // below.
                this.camera.stopPreview();
            } catch (Exception e) {
            }
            try {
                this.camera.setPreviewDisplay(this.previewHolder);
                this.camera.setDisplayOrientation(90);
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.set("orientation", "portrait");
                parameters.setFocusMode("continuous-picture");
                // getParameters returns a copy, so the edits above take effect only when they are
                // written back here.
                this.camera.setParameters(parameters);
                this.camera.startPreview();
            } catch (Exception e) {
                new StringBuilder("Error starting camera preview: ").append(e.getMessage());
            }
        }
    }

    protected CameraPreview() {
        super(null);
    }
}
