/*
 * Checks before a download: network availability is read using the app context held by the engine
 * manager singleton.
 */
package com.vallenix.engine.download;

import android.content.Context;

import com.vallenix.engine.common.live.helper.NetworkHelper;
import com.vallenix.engine.sdk.impl.EngineManager;

public class DownloadStrategyImpl {

    public boolean networkInspect() {
        Context context = EngineManager.getInstance().getAppContext();
        return NetworkHelper.isNetworkAvailable(context);
    }

    /**
     * Returns true for every size; the argument is not read.
     */
    public boolean storageInspect(long totalSize) {
        return true;
    }
}
