/*
 * Java handle over a native command client. start attaches a native callback that forwards events
 * to a CommandClientCallback, and stop tears both down. After stop the pointer is zero, so
 * sendUserData returns false, syncClock returns -1 and networkTypeChanged does nothing.
 */
package com.vallenix.engine.client.command;

public class CommandClient {

  JNICommandClientCallback commandClientCallback;
  private long nativeCommandClientPointer;

  public CommandClient(long nativeCommandClient) {
    nativeCommandClientPointer = nativeCommandClient;
  }

  public void start(CommandClientCallback callback) {

    // A second start is ignored while a callback exists, so the first callback keeps receiving
    // events.
    if (commandClientCallback != null) {
      return;
    }
    commandClientCallback = new JNICommandClientCallback(callback);

    long callbackPtr = commandClientCallback.createNativeCallback();
    nativeStart(nativeCommandClientPointer, callbackPtr);
  }

  /**
   * The native client is stopped before the callback it calls into is destroyed.
   */
  public void stop() {
    if (nativeCommandClientPointer != 0) {
      nativeStop(nativeCommandClientPointer);
    }

    nativeCommandClientPointer = 0;

    if (commandClientCallback != null) {
      commandClientCallback.destroyNativeCallback();
    }
    commandClientCallback = null;
  }

  public boolean sendUserData(byte[] data) {
    if (nativeCommandClientPointer == 0) {
      return false;
    }
    return nativeSendUserData(nativeCommandClientPointer, data);
  }

  public void networkTypeChanged(int type) {
    if (nativeCommandClientPointer != 0) {
      nativeNetworkTypeChanged(nativeCommandClientPointer, type);
    }
  }

  /**
   * Returns 0 as soon as the native sync call is issued, without waiting for any result.
   */
  public int syncClock() {
    if (nativeCommandClientPointer == 0) {
      return -1;
    }

    nativeSyncClock(nativeCommandClientPointer);
    return 0;
  }
  private native void nativeStart(long nativeCommandClientPointer, long nativeCallbackPointer);
  private native void nativeStop(long nativeCommandClientPointer);
  private native void nativeNetworkTypeChanged(long nativeCommandClientPointer, int type);
  private native void nativeSyncClock(long nativeCommandClientPointer);
  private native boolean nativeSendUserData(long nativeCommandClientPointer, byte[] data);
}
