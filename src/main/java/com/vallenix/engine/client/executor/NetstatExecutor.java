/*
 * Exposes network checks by delegating to helpers: a ping whose result passes through validate()
 * before it is returned, the current network status code and an adapted signal strength level.
 */
package com.vallenix.engine.client.executor;

import com.vallenix.engine.common.live.helper.NetworkHelper;
import com.vallenix.engine.common.live.helper.SignalStrengthHelper;

public class NetstatExecutor {

    public PingResult ping(PingConfig pingConfig) {
        return NetStatHelper.netStatPing(pingConfig).validate();
    }

    public int getNetworkType() {
        return NetworkHelper.getNetworkStatus();
    }

    public int getSignalStrength() {
        return SignalStrengthHelper.adaptSignalStrengthLevel();
    }
}
