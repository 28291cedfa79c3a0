/*
 * Subscribes to signal-strength changes from TelephonyManager and stores the latest computed level
 * in a static field. Each call to start registers another listener.
 */
package com.vallenix.tutor.live.common.helper;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.vallenix.tutor.live.common.LiveCommonSupports;

public class SignalStrengthMonitor {

    private static int signalLevel;

    public static void start() {
        TelephonyManager phoneMgr = (TelephonyManager) LiveCommonSupports.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // Catching Exception also covers the undeclared out-of-range index from
                // SignalLevelCalculator; any failure records level 0.
                try {
                    signalLevel = new SignalLevelCalculator(signalStrength).getLevel();
                } catch (Exception e) {
                    signalLevel = 0;
                }
            }
        };
        phoneMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

}
