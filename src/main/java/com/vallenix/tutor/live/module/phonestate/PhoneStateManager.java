/*
 * Publishes the phone's call state as an observable CallState. The constructor seeds the value
 * from TelephonyManager and starts a call-state listener at once. The listener maps off-hook, idle
 * and ringing to private handlers that write the value. The listener is dropped when an observed
 * lifecycle reaches ON_DESTROY.
 */
package com.vallenix.tutor.live.module.phonestate;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.util.MutableObservableValue;
import com.vallenix.tutor.live.util.ObservableValue;
import com.bramenia.android.common.util.ApplicationHelper;

@ServiceBindings(providers = CallStateProvider.class)
public class PhoneStateManager implements LifecycleObserver, CallStateProvider {

    private final TelephonyManager telephonyManager;
    private final MutableObservableValue<CallState> callState;
    /**
     * Set on off-hook and cleared on idle, and it gates the idle update. For example, ringing
     * followed by idle with no answer publishes only RINGING, and the value stays RINGING.
     */
    private boolean phoneCalling;

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Any other state code is ignored.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                onCallOffHook();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                onCallIdle();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                onCallRinging();
            }
        }
    };

    private PhoneStateManager(Context context) {
        phoneCalling = false; // 初始化为默认值
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Seeded from the current state so readers get a value before the first callback.
        callState = new MutableObservableValue<>(CallState.from(telephonyManager.getCallState()));
        startListening();
    }

    public static PhoneStateManager create() {
        return new PhoneStateManager(ApplicationHelper.getContext());
    }

    @Override
    public ObservableValue<CallState> getCallState() {
        return callState;
    }

    private void startListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * LISTEN_NONE removes the listener that startListening registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void unregisterPhoneStateListener() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void onCallOffHook() {
        TagLogger.error("onPhoneCallOffHook");
        phoneCalling = true;
        dispatchCallState(TelephonyManager.CALL_STATE_OFFHOOK);
    }

    /**
     * An idle without an earlier off-hook is only logged.
     */
    private void onCallIdle() {
        TagLogger.error("onPhoneCallIdle, isPhoneCalling = " + phoneCalling);
        if (phoneCalling) {
            phoneCalling = false;
            dispatchCallState(TelephonyManager.CALL_STATE_IDLE);
        }
    }

    private void onCallRinging() {
        TagLogger.error("onPhoneCallRinging");
        dispatchCallState(TelephonyManager.CALL_STATE_RINGING);
    }

    /**
     * Each update goes through CallState.from, which maps the TelephonyManager code.
     */
    private void dispatchCallState(int state) {
        callState.setValue(CallState.from(state));
    }
}
