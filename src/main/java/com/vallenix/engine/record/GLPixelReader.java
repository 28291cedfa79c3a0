/*
 * Holds a native pixel reader created for a width, a height and the device SDK level, and forwards
 * bind, unbind, readPixel and release to it through a handle.
 */
package com.vallenix.engine.record;

import android.os.Build;

import java.nio.ByteBuffer;

public class GLPixelReader {
  private long mNativeHandle;

  public GLPixelReader(int width, int height) {
    mNativeHandle = createReadPixel(width, height, Build.VERSION.SDK_INT);
  }

  public void bind() {
    bind(mNativeHandle);
  }

  public void unbind() {
    unBind(mNativeHandle);
  }

  public ByteBuffer readPixel() {
    return readPixel(mNativeHandle);
  }

  /**
   * The handle is not cleared here, so calls after release still pass it to native code.
   */
  public void release() {
    destroyReadPixel(mNativeHandle);
  }

  private static native long createReadPixel(int width, int height, int sdkVersion);

  private static native void destroyReadPixel(long ptr);

  private static native void bind(long ptr);

  private static native void unBind(long ptr);

  private static native ByteBuffer readPixel(long ptr);
}
