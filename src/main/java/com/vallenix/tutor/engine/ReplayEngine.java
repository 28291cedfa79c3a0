/*
 * Java handle for a native replay player. create() runs when the object is built and its returned
 * handle is kept in nativeReplay; every other method is native. ReplayService calls dispose before
 * dropping its reference.
 */
package com.vallenix.tutor.engine;

import android.view.SurfaceView;

public class ReplayEngine
{
  private final long nativeReplay = create();

  private static native long create();

  public native int seek(int arg);

  public native void setTraceFile(String arg);

  public native int closeMedia();

  public native void dispose();

  public native int getPlayProgress();

  public native int openReplayMedia(Ticket arg, boolean arg2);

  public native int pause();

  public native int play();

  public native int play(int arg);

  public native int registerCallback(LiveEngineCallback arg);

  public native int registerStorageCallback(StorageCallback arg);

  public native void setTraceLevel(int arg);

  public native int setVideoRenderWindow(SurfaceView arg1, SurfaceView arg2);

  public native int stop();
}
