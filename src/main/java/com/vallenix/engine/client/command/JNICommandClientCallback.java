/*
 * Bridges native command events to a CommandClientCallback. It owns a native callback handle that
 * createNativeCallback makes and destroyNativeCallback frees. Its public on-methods forward each
 * event to the wrapped callback, some under a different name. The wrapped callback must be
 * non-null, since every forward dereferences it.
 */
package com.vallenix.engine.client.command;

public class JNICommandClientCallback {

  private final CommandClientCallback callback;
  private long nativeCommandCallback;

  public JNICommandClientCallback(CommandClientCallback callback) {
    this.callback = callback;
  }

  /**
   * Stores the new handle so that destroyNativeCallback can free it later.
   */
  public long createNativeCallback() {
    // Create a new native callback
    nativeCommandCallback = nativeCreate();
    return nativeCommandCallback;
  }

  public long getNativeCallback() {
    return nativeCommandCallback;
  }

  /**
   * Resets the handle to zero, so a repeated destroy makes no second native call.
   */
  public void destroyNativeCallback() {
    if (nativeCommandCallback != 0) {
      nativeDestroy(nativeCommandCallback);
    }
    nativeCommandCallback = 0;
  }

  public void onUserData(byte[] data) {
    callback.onUserData(data);
  }

  public void onConnecting() {
    callback.onCommandConnecting();
  }

  public void onConnected() {
    callback.onCommandConnected();
  }

  public void onReconnecting(String reason) {
    callback.onCommandReconnecting(reason);
  }

  /**
   * error and subError arrive on CommandClientCallback as code and errorCode.
   */
  public void onDisconnected(int error, int subError, String reason) {
    callback.onCommandDisconnected(error, subError, reason);
  }

  public void onServerTimestampOffset(long offset) {
    callback.onServerTimestampOffset(offset);
  }

  public void onRadioChannelConnected() {
    callback.onRadioChannelConnected();
  }

  public void onRadioChannelConnecting() {
    callback.onRadioChannelConnecting();
  }

  public void onRadioMessage(byte[] message) {
    callback.onRadioMessage(message);
  }

  private native long nativeCreate();

  private native void nativeDestroy(long nativeCommandCallback);

}
