/*
 * Wraps native handles for a live client, an optional command client and an optional measurer,
 * each held as a long that is zero when absent. The constructor registers a network-change
 * receiver and then creates the native live client. The command client and the measurer are
 * created from the live client handle and destroyed through it. destroyClient releases the
 * measurer before the live client, and createCommandClient and destroyCommandClient return -1 once
 * the live client handle is zero.
 */
package com.vallenix.engine.client;

import com.vallenix.engine.client.command.CommandClient;
import com.vallenix.engine.client.command.CommandClientCallback;
import com.vallenix.engine.client.command.CommandClientConfig;
import com.vallenix.engine.common.live.helper.NetworkHelper;
import com.vallenix.engine.common.live.network.NetworkRequestGenerator;

public class LiveClient {

  /**
   * Native live client handle, zero before creation and after destroyClient; every other native
   * call takes it as the owner.
   */
  private long nativeLiveClient = 0;
  private long nativeCommandClient = 0;
  /**
   * Zero means no measurer exists; startMeasurer replaces a finished measurer but leaves a running
   * one alone.
   */
  private long nativeMeasurer = 0;
  CommandClient commandClient;

  public LiveClient(NetworkRequestGenerator requestGenerator, boolean isTestEnvironment) {
    InitCommon(requestGenerator, isTestEnvironment);
  }

  /**
   * The receiver is registered before the native client is created, so network changes are routed
   * to a NetworkChangedBroadcaster.
   */
  public void InitCommon(NetworkRequestGenerator requestGenerator, boolean isTestEnvironment) {
    NetworkHelper.initNetworkReceiver(new NetworkChangedBroadcaster());
    nativeLiveClient = nativeCreateLiveClient(new LiveClientConfig(requestGenerator, isTestEnvironment));
  }

  public long getNativeLiveClient() {
    return nativeLiveClient;
  }

  /**
   * Returns 0 both when a measurer is still running and when a new one starts. It returns -1 only
   * when native creation yields a zero handle. For example, a second call while the first
   * measurement is unfinished returns 0 at once and keeps the old measurer.
   */
  public int startMeasurer(MeasureConfig config) {
    int rst = 0;
    if (nativeMeasurer != 0) {
      if (!nativeIsMeasureFinished(nativeLiveClient, nativeMeasurer)) {
        return rst;
      }
      // Destroy old measurer
      nativeDestroyMeasurer(nativeLiveClient, nativeMeasurer);
      nativeMeasurer = 0;
    }

    nativeMeasurer = nativeCreateMeasurer(nativeLiveClient, config);
    if (nativeMeasurer == 0) {
      rst = -1;
    } else {
      nativeMeasurerStart(nativeMeasurer);
    }
    return rst;
  }

  public int destroyClient() {
    int rst = 0;
    if (nativeLiveClient == 0) {
      return -1;
    }

    // The measurer is destroyed through the live client handle, so it has to go before the live
    // client is freed below.
    if (nativeMeasurer != 0) {
      nativeDestroyMeasurer(nativeLiveClient, nativeMeasurer);
      nativeMeasurer = 0;
    }
    nativeDestroyLiveClient(nativeLiveClient);
    nativeLiveClient = 0;
    return rst;
  }

  /**
   * Serializes the config to JSON for native creation, wraps the returned handle in a
   * CommandClient and starts it with the callback.
   */
  public int createCommandClient(CommandClientConfig config, CommandClientCallback callback) {
    int rst = 0;
    if (nativeLiveClient == 0) {
      return -1;
    }

    nativeCommandClient = nativeCreateCommandClient(nativeLiveClient, config.toJson());
    commandClient = new CommandClient(nativeCommandClient);
    commandClient.start(callback);
    return rst;
  }

  /**
   * Stops the Java wrapper first, which tears down its native callback, and then destroys the
   * native command client through the live client. Returns -1 if either the live client or the
   * wrapper is absent.
   */
  public int destroyCommandClient() {
    if (nativeLiveClient == 0 || commandClient == null) {
      return -1;
    }

    commandClient.stop();
    commandClient = null;
    if (nativeCommandClient != 0) {
      nativeDestroyCommandClient(nativeLiveClient, nativeCommandClient);
    }
    nativeCommandClient = 0;
    return 0;
  }

  public CommandClient getCommandClient() {
    return commandClient;
  }

  private native long nativeCreateLiveClient(LiveClientConfig config);
  private native void nativeDestroyLiveClient(long nativeLiveClientPointer);
  private native long nativeCreateCommandClient(long nativeLiveClientPointer, String config);
  private native void nativeDestroyCommandClient(long nativeLiveClientPointer, long nativeCommandClientPointer);
  private native long nativeCreateMeasurer(long nativeLiveClientPointer, MeasureConfig config);
  private native boolean nativeIsMeasureFinished(long nativeLiveClientPointer, long nativeMeasurerPointer);
  private native void nativeDestroyMeasurer(long nativeLiveClientPointer, long nativeMeasurerPointer);
  private native void nativeMeasurerStart(long nativeMeasurerPointer);
}
