/*
 * Adapts WebRTC camera events to the SDK's CameraEventsHandler by forwarding each call with its
 * argument. A disconnect is reported as onCameraClosed, the same call used for a normal close. The
 * handler is dereferenced without a null check, so it must be non-null.
 */
package com.vallenix.engine.camera;

import com.vallenix.engine.sdk.api.CameraEventsHandler;

import org.webrtc.CameraVideoCapturer;

public class CameraEventWrapper implements CameraVideoCapturer.CameraEventsHandler {
  private CameraEventsHandler handler;

  public CameraEventWrapper(CameraEventsHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onCameraError(String errorDescription) {
    handler.onCameraError(errorDescription);
  }

  @Override
  public void onCameraDisconnected() {
    handler.onCameraClosed();
  }

  @Override
  public void onCameraFreezed(String errorDescription) {
    handler.onCameraFreezed(errorDescription);
  }

  @Override
  public void onCameraOpening(String cameraName) {
    handler.onCameraOpening(cameraName);
  }

  @Override
  public void onFirstFrameAvailable() {
    handler.onFirstFrameAvailable();
  }

  @Override
  public void onCameraClosed() {
    handler.onCameraClosed();
  }
}
