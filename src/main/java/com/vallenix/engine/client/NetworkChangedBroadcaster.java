/*
 * On each network change, notifies the live player and the command client of the new status. It
 * then starts a measurer when a user config exists and the network is available, and notifies the
 * TV engine only if its read lock is free at once. Last, it informs the native download side when
 * a download config exists. The room id given to the measurer comes from the live player, or is 0
 * when there is none.
 */
package com.vallenix.engine.client;

import com.vallenix.engine.client.command.CommandClient;
import com.vallenix.engine.common.live.helper.NetworkHelper;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.UserConfig;
import com.vallenix.engine.sdk.impl.EngineManager;
import com.vallenix.engine.sdk.impl.FregataNative;
import com.vallenix.engine.sdk.impl.LivePlayEngineImpl;
import com.vallenix.engine.sdk.impl.TvEngineImpl;

import org.webrtc.ContextUtils;

public class NetworkChangedBroadcaster implements NetworkHelper.INetworkChangeCallback {

  @Override
  public void onNetworkChange(String info) {
    int roomId = 0;
    LivePlayEngineImpl livePlayer = EngineManager.getInstance().getLive();
    if (livePlayer != null) {
      roomId = livePlayer.getRoomId();
      livePlayer.networkTypeChanged(NetworkHelper.getNetworkStatus());
    }
    CommandClient commandClient = EngineManager.getInstance().getClient().getCommandClient();
    if (commandClient != null) {
      commandClient.networkTypeChanged(NetworkHelper.getNetworkStatus());
    }

    UserConfig config = EngineManager.getInstance().getUserConfig();

    // startMeasurer keeps an unfinished measurer, so rapid network changes do not stack
    // measurements.
    if (config != null && NetworkHelper.isNetworkAvailable(ContextUtils.getApplicationContext())) {
      EngineManager.getInstance().getClient().startMeasurer(new MeasureConfig(config.getAppVersion(), EngineSdk.version(), config.getSchedulerHost(), roomId, config.getNetworkType(), config.getUserType(), config.getProductId()));
    }
    //TvEngine
    if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
      try {
        TvEngineImpl tvEngine = EngineManager.getInstance().getTv();
        if (tvEngine != null) {
          tvEngine.onNetworkChange(NetworkHelper.getNetworkStatus());
        }
      } finally {
        EngineManager.getInstance().getRwLock().readLock().unlock();
      }
    }

    if (EngineManager.getInstance().getDownloadConfig() != null) {
      FregataNative.onNetworkTypeChanged(NetworkHelper.getNetworkStatus());
    }
  }
}
