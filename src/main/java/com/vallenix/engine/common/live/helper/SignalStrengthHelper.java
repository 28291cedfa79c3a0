/*
 * Tracks the phone's mobile signal strength and turns it, or the current Wi-Fi RSSI, into one 0 to
 * 3 score. initSignalStrengthListener registers a telephony listener that writes the latest level
 * into a shared static field. adaptSignalStrengthLevel picks the Wi-Fi or mobile path by
 * connection type and maps either reading onto the same scale: 3 is strongest, 1 is weak or none,
 * and 0 is unknown. The mobile path reports above 0 only after the listener is registered and has
 * fired once.
 */
package com.vallenix.engine.common.live.helper;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.vallenix.engine.sdk.impl.EngineManager;

public class SignalStrengthHelper {

    private SignalStrengthHelper() {}

    /**
     * These are the raw levels held in signalStrengthLevel; 0 is also the field's default, so the
     * level reads as unknown until the listener is registered.
     */
    private final static int SIGNAL_UNKNOWN = 0;
    private final static int SIGNAL_HIGH = 1;
    private final static int SIGNAL_MIDDLE = 2;
    private final static int SIGNAL_LOW = 3;
    private final static int SIGNAL_NONE = 4;

    private static int signalStrengthLevel;

    public static void initSignalStrengthListener() {
        Context context = EngineManager.getInstance().getAppContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // Any exception while reading the strength, including one from the compat wrapper,
                // resets the level to unknown instead of leaving a stale reading.
                try {
                    SignalStrengthCompat signalStrengthCompat = new SignalStrengthCompat(signalStrength);
                    signalStrengthLevel = signalStrengthCompat.getSignalLevel();
                } catch (Exception e) {
                    signalStrengthLevel = SIGNAL_UNKNOWN;
                }
            }
        }, android.telephony.PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static int getSignalStrengthLevel() {
        return signalStrengthLevel;
    }

    /**
     * Wi-Fi wins whenever it is connected, even when a mobile level has also been recorded.
     */
    public static int adaptSignalStrengthLevel() {
        Context context = EngineManager.getInstance().getAppContext();
        if (NetworkHelper.isConnectWifi(context)) {
            return adaptWifiSignalStrengthLevel();
        } else {
            return adaptMobileSignalStrengthLevel();
        }
    }

    private static int adaptMobileSignalStrengthLevel() {
        switch (signalStrengthLevel) {
            case SIGNAL_HIGH:
                return 3;
            case SIGNAL_MIDDLE:
                return 2;
            case SIGNAL_LOW:
            // No signal comes back as 1, the same as low, so callers cannot tell the two apart.
            case SIGNAL_NONE:
                return 1;
            case SIGNAL_UNKNOWN:
            default:
                return 0;
        }
    }

    private static int adaptWifiSignalStrengthLevel() {
        WifiManager wm = (WifiManager) EngineManager.getInstance().getAppContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = null;

        if (wm != null) {
            wifiInfo = wm.getConnectionInfo();
        }

        if (wifiInfo != null) {
            // calculateSignalLevel with 4 levels yields 0 to 3. Those are turned into the same
            // scale that the mobile path returns, so level 3 comes back as 3 and levels 0 and 1
            // both come back as 1.
            switch (WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4)) {
                case 0:
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
            }
        }

        // Reached when the Wi-Fi service or its connection info is missing, or when the computed
        // level falls outside 0 to 3.
        return 0;
    }

}
