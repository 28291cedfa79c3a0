/*
 * Opens a WebRTC Camera1 capturer in byte-buffer mode and routes its frames through a
 * VideoTrackSourceObserver into the given native video source. startCapture creates the capturer,
 * its SurfaceTextureHelper and the observer once, then starts capture. stopCapture stops and
 * disposes all three, so the next startCapture builds them again. Both methods synchronize on this
 * instance.
 */
package com.vallenix.engine.camera;

import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.sdk.impl.EngineManager;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

public class CameraCapturer {
  private static final String VIDEO_CAPTURER_THREAD_NAME = "EngineVideoCapturerThread";
  SurfaceTextureHelper surfaceTextureHelper;
  VideoTrackSourceObserver capturerObserver;
  private VideoCapturer videoCapturer = null;

  public void enableBeautify(boolean enable, double skinSmooth, double faceLift) {

  }

  public void startCapture(int width, int height, int frameRate, NativeRenderTrack nativeRenderTrack, NativeVideoTrackSource nativeSource,
                           CameraVideoCapturer.CameraEventsHandler cameraEventsHandler) {
    synchronized (this) {
      // Setup happens only when no capturer exists; a repeat call with a live capturer just
      // restarts capture with the new format and does not use the new track arguments.
      if (videoCapturer == null) {
        if (surfaceTextureHelper == null) {
          surfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, null);
        }

        CameraEnumerator capturerFactory = new Camera1Enumerator(false);
        String[] deviceNames = capturerFactory.getDeviceNames();
        // Prefers the first front-facing device and falls back to the first listed device; with no
        // devices, nothing is started.
        for (String name : deviceNames) {
          if (capturerFactory.isFrontFacing(name)) {
            videoCapturer = capturerFactory.createCapturer(name, cameraEventsHandler, false);
            break;
          }
        }
        // there are no front cameras
        if (videoCapturer == null) {
          if (deviceNames.length > 0) {
            videoCapturer = capturerFactory.createCapturer(deviceNames[0], cameraEventsHandler, false);
          }
        }
        if (videoCapturer != null) {
          capturerObserver = new VideoTrackSourceObserver(nativeSource, nativeRenderTrack);
          videoCapturer.initialize(surfaceTextureHelper, EngineManager.getInstance().getAppContext(), capturerObserver);
        }
      }

      if (videoCapturer != null) {
        videoCapturer.startCapture(width, height, frameRate);
      }
    }
  }

  public synchronized void stopCapture() {
    // The finally block clears the fields and disposes the texture helper even when stopping is
    // interrupted.
    try {
      if (videoCapturer != null) {
        videoCapturer.stopCapture();
        videoCapturer.dispose();
      }

      if (capturerObserver != null) {
        capturerObserver.dispose();
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    } finally {
      videoCapturer = null;
      capturerObserver = null;
      if (surfaceTextureHelper != null) {
        surfaceTextureHelper.dispose();
        surfaceTextureHelper = null;
      }
    }
  }
}
