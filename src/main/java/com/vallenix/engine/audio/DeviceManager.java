/*
 * Tracks which audio outputs are available (speakerphone, Bluetooth headset, wired headset) and
 * routes playback to the one with the highest priority. The constructor seeds the availability
 * array from the current system state, registers four broadcast receivers on the app context and
 * applies a first route; stop unregisters them. Receivers update the shared audioDevices array or
 * the SCO state, and updateAudioDevice then picks a device, sets speakerphone and, for the
 * voice-call stream, starts or stops Bluetooth SCO. Wired headset and volume changes go out
 * through DeviceManagerCallback.
 */
package com.vallenix.engine.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.sdk.impl.EngineManager;

public class DeviceManager {
    /**
     * Receives true when a wired headset is plugged and false when it is unplugged, and the volume
     * and maximum of the stream VolumeManager currently reports.
     */
    public interface DeviceManagerCallback {
        void onHeadsetChanged(boolean state);

        void onVolumeChanged(int currentVolume, int maxVolume);
    }

    private VolumeManager volumeManager;

    private DeviceManagerCallback callback;

    /**
     * Availability per device, indexed by the DEVICE_ constants. updateAudioDevice takes the
     * highest set index, so a wired headset beats a Bluetooth headset, which beats speakerphone;
     * initDevices overwrites all three slots before first use.
     */
    private boolean[] audioDevices = { false, false, true };
    private static final int DEVICE_SPEAKER_PHONE = 0;
    private static final int DEVICE_BLUETOOTH_HEADSET = 1;
    private static final int DEVICE_WIRED_HEADSET = 2;
    private static final int DEVICE_COUNT = 3;

    /**
     * When false, updateAudioDevice only logs its choice and leaves speakerphone and SCO
     * untouched.
     */
    private boolean enableHandleDevice = true;

    /**
     * Last wired state seen by the plug receiver; it starts false and is only accessed through the
     * synchronized getter and setter.
     */
    private boolean headSetPluggedState = false;

    /**
     * Order matters: initDevices fills the array before any receiver or the final
     * updateAudioDevice reads it, and registerVolumeChangedReceiver calls the callback right away,
     * so both arguments must be usable here.
     */
    public DeviceManager(final VolumeManager volumeManager, final DeviceManagerCallback callback) {
        this.volumeManager = volumeManager;

        this.callback = callback;

        initDevices();
        registerWireHeadsetIntentBroadcast();
        registerBluetoothHeadsetIntentBroadcast();
        registerBluetoothScoReceiver();
        registerVolumeChangedReceiver();
        updateAudioDevice();
    }

    /**
     * Each unregister helper returns early when its receiver is already null, so calling stop
     * twice is harmless.
     */
    public void stop() {
        unregisterWireHeadsetIntentBroadcast();
        unregisterBluetoothHeadsetIntentBroadcast();
        unregisterBluetoothScoReceiver();
        unregisterVolumeChangedReceiver();
    }

    /**
     * Only later updateAudioDevice calls see the new value; the current route is not reapplied.
     */
    public void enableHandleAudioDevice(boolean enable) {
        this.enableHandleDevice = enable;
    }

    private void registerWireHeadsetIntentBroadcast() {
        if (wiredHeadsetReceiver != null) {
            return;
        }

        if (!enableHandleDevice
            && !volumeManager.getAudioManager().isSpeakerphoneOn()) {
            volumeManager.getAudioManager().setSpeakerphoneOn(true);
        }
        final IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        wiredHeadsetReceiver = new BroadcastReceiver() {
            private static final int STATE_UNPLUGGED = 0;
            private static final int STATE_PLUGGED = 1;

            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra counts as unplugged; any state other than 0 or 1 is ignored.
                int state = intent.getIntExtra("state", STATE_UNPLUGGED);
                switch (state) {
                case STATE_UNPLUGGED:
                    // The slot is set before updateAudioDevice so the new route sees it, and the
                    // callback runs after routing.
                    audioDevices[DEVICE_WIRED_HEADSET] = false;
                    setHeadSetPluggedState(false);
                    updateAudioDevice();
                    callback.onHeadsetChanged(false);
                    break;
                case STATE_PLUGGED:
                    audioDevices[DEVICE_WIRED_HEADSET] = true;
                    setHeadSetPluggedState(true);
                    updateAudioDevice();
                    callback.onHeadsetChanged(true);
                    break;
                }
            }
        };
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver also gets the current plug
        // state soon after registering.
        EngineManager.getInstance().getAppContext()
            .registerReceiver(wiredHeadsetReceiver, filter);
    }

    private void unregisterWireHeadsetIntentBroadcast() {
        if (wiredHeadsetReceiver == null) {
            return;
        }
        EngineManager.getInstance().getAppContext().unregisterReceiver(wiredHeadsetReceiver);
        // Nulling the field lets a later register call create a fresh receiver; the other
        // unregister helpers do the same.
        wiredHeadsetReceiver = null;
    }

    private BroadcastReceiver wiredHeadsetReceiver;

    private void registerBluetoothHeadsetIntentBroadcast() {
        if (bluetoothHeadsetReceiver != null) {
            return;
        }
        final IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothHeadsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra counts as disconnected; connecting and disconnecting states
                // match no case and leave the slot as it was.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                switch (state) {
                case BluetoothHeadset.STATE_DISCONNECTED:
                    audioDevices[DEVICE_BLUETOOTH_HEADSET] = false;
                    updateAudioDevice();
                    break;
                case BluetoothHeadset.STATE_CONNECTED:
                    audioDevices[DEVICE_BLUETOOTH_HEADSET] = true;
                    updateAudioDevice();
                    break;
                }
            } };
        EngineManager.getInstance().getAppContext()
            .registerReceiver(bluetoothHeadsetReceiver, filter);
    }

    private void unregisterBluetoothHeadsetIntentBroadcast() {
        if (bluetoothHeadsetReceiver == null) {
            return;
        }
        EngineManager.getInstance().getAppContext().unregisterReceiver(bluetoothHeadsetReceiver);
        bluetoothHeadsetReceiver = null;
    }

    private BroadcastReceiver bluetoothHeadsetReceiver;

    private void registerBluetoothScoReceiver() {
        if (bluetoothScoReceiver != null) {
            return;
        }
        final IntentFilter filter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        bluetoothScoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // SCO state changes only in these broadcasts and in start and stop. A disconnect
                // counts only if we were the ones turning SCO off, or turning it on and the link
                // failed (the sticky state sent on registering is not a reply to the start).
                switch (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED)) {
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    // && binds tighter than ||, so the sticky-broadcast check applies only to
                    // TURNING_ON. For example, a sticky DISCONNECTED that arrives while the state
                    // is TURNING_ON leaves it unchanged.
                    if (bluetoothScoState == STATE_BLUETOOTH_SCO_TURNING_OFF
                        || bluetoothScoState == STATE_BLUETOOTH_SCO_TURNING_ON && !isInitialStickyBroadcast()) {
                        bluetoothScoState = STATE_BLUETOOTH_SCO_OFF;
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    // Connected is accepted from any state, including the sticky broadcast, so a
                    // later startBluetoothSco returns early.
                    bluetoothScoState = STATE_BLUETOOTH_SCO_ON;
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    break;
                }
            }
        };
        EngineManager.getInstance().getAppContext().registerReceiver(bluetoothScoReceiver, filter);
    }

    private void unregisterBluetoothScoReceiver() {
        if (bluetoothScoReceiver == null) {
            return;
        }
        EngineManager.getInstance().getAppContext().unregisterReceiver(bluetoothScoReceiver);
        bluetoothScoReceiver = null;
    }

    private BroadcastReceiver bluetoothScoReceiver;

    private void registerVolumeChangedReceiver() {
        if (volumeChangedReceiver != null) {
            return;
        }
        volumeChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the stream VolumeManager uses now, not a stream named in the broadcast, so
                // any volume change reports the current stream's level.
                AudioManager audioManager = volumeManager.getAudioManager();
                final int streamType = volumeManager.getCurrentAudioStreamType();
                // Exceptions from AudioManager are logged here instead of escaping onReceive.
                try {
                    callback.onVolumeChanged(audioManager.getStreamVolume(streamType),
                        audioManager.getStreamMaxVolume(streamType));
                } catch (Exception e) {
                    Logger.warning("onVolumeChange:" + e.toString());
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        EngineManager.getInstance().getAppContext()
            .registerReceiver(volumeChangedReceiver, filter);
        // 获取当前值.
        AudioManager audioManager = volumeManager.getAudioManager();
        final int streamType = volumeManager.getCurrentAudioStreamType();
        // The broadcast reports only later changes, so the level at construction time is sent once
        // here.
        callback.onVolumeChanged(audioManager.getStreamVolume(streamType),
            audioManager.getStreamMaxVolume(streamType));
    }

    private void unregisterVolumeChangedReceiver() {
        if (volumeChangedReceiver == null) {
            return;
        }
        EngineManager.getInstance().getAppContext().unregisterReceiver(volumeChangedReceiver);
        volumeChangedReceiver = null;
    }

    private BroadcastReceiver volumeChangedReceiver;

    /**
     * SCO link states: INVALID until the first request or broadcast; TURNING_ON and TURNING_OFF
     * hold from a request to AudioManager until the SCO receiver confirms it.
     */
    private static final int STATE_BLUETOOTH_SCO_INVALID = -1;
    private static final int STATE_BLUETOOTH_SCO_OFF = 0;
    private static final int STATE_BLUETOOTH_SCO_ON = 1;
    private static final int STATE_BLUETOOTH_SCO_TURNING_ON = 2;
    private static final int STATE_BLUETOOTH_SCO_TURNING_OFF = 3;

    private int bluetoothScoState = STATE_BLUETOOTH_SCO_INVALID;

    /**
     * Picks a device and applies it; called from the constructor and from the wired and Bluetooth
     * headset receivers after each slot change.
     */
    private void updateAudioDevice() {
        int deviceType = -1;
        // Scans from the highest index down and stops at the first available slot, so with both
        // headsets present deviceType is 2. The speaker slot is set true in initDevices and never
        // cleared, so the loop always finds a device.
        for (int i = DEVICE_COUNT - 1; i >= 0; i--) {
            if (audioDevices[i]) {
                deviceType = i;
                break;
            }
        }
        if (deviceType == DEVICE_BLUETOOTH_HEADSET) {
            Logger.debug("DeviceManager", "DEVICE_BLUETOOTH_HEADSET");
        } else if (deviceType == DEVICE_WIRED_HEADSET) {
            Logger.debug("DeviceManager", "DEVICE_WIRED_HEADSET");
        } else {
            Logger.debug("DeviceManager", "DEVICE_SPEAKER_PHONE");
        }

        if (!enableHandleDevice) {
            return;
        }

        // SCO is started or stopped only for the voice-call stream; with any other stream, a
        // Bluetooth choice just turns speakerphone off.
        if (volumeManager.getCurrentAudioStreamType() == AudioManager.STREAM_VOICE_CALL) {
            if (deviceType == DEVICE_BLUETOOTH_HEADSET) {
                startBluetoothSco();
            } else {
                stopBluetoothSco();
            }
        }
        // Speakerphone is on only when neither headset is available.
        if (deviceType == DEVICE_SPEAKER_PHONE) {
            volumeManager.getAudioManager().setSpeakerphoneOn(true);
        } else {
            volumeManager.getAudioManager().setSpeakerphoneOn(false);
        }
    }

    /**
     * Returns early when ON or TURNING_ON, so repeated updates send one request. If the system
     * already reports SCO on, the state becomes ON and no request is sent. Otherwise the state is
     * set to TURNING_ON before the call so the SCO receiver can match the reply; an exception from
     * the call leaves it TURNING_ON.
     */
    private void startBluetoothSco() {
        if (bluetoothScoState == STATE_BLUETOOTH_SCO_ON
            || bluetoothScoState == STATE_BLUETOOTH_SCO_TURNING_ON) {
            return;
        }
        if (volumeManager.getAudioManager().isBluetoothScoOn()) {
            bluetoothScoState = STATE_BLUETOOTH_SCO_ON;
            return;
        }
        bluetoothScoState = STATE_BLUETOOTH_SCO_TURNING_ON;
        try {
            volumeManager.getAudioManager().startBluetoothSco();
        } catch (Exception e) {
        }
    }

    /**
     * Acts only from ON or TURNING_ON; from OFF or INVALID nothing is sent. TURNING_OFF lets the
     * next DISCONNECTED broadcast, sticky or not, move the state to OFF.
     */
    private void stopBluetoothSco() {
        if (bluetoothScoState != STATE_BLUETOOTH_SCO_ON
            && bluetoothScoState != STATE_BLUETOOTH_SCO_TURNING_ON) {
            return;
        }
        bluetoothScoState = STATE_BLUETOOTH_SCO_TURNING_OFF;
        try {
            volumeManager.getAudioManager().stopBluetoothSco();
        } catch (Exception e) {
        }
    }

    /**
     * True only when an adapter exists, is enabled and reports the HEADSET profile connected. From
     * API 18 the adapter comes from BluetoothManager, before that from the default adapter. A
     * failure getting it gives false, and a failure reading the profile state counts as
     * disconnected.
     */
    private boolean hasBluetoothHeadset() {
        BluetoothAdapter adapter = null;
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                BluetoothManager bluetoothService = (BluetoothManager) EngineManager.getInstance()
                    .getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
                adapter = bluetoothService.getAdapter();
            } catch (Exception e) {
                return false;
            }
        } else {
            try {
                adapter = BluetoothAdapter.getDefaultAdapter();
            } catch (Exception e) {
                return false;
            }
        }
        if (adapter == null) {
            return false;
        }
        int state = BluetoothProfile.STATE_DISCONNECTED;
        try {
            state = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        } catch (Exception e) {
        }
        return adapter.isEnabled() && state == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Speakerphone is always marked available; the headset slots take the current system state.
     */
    private void initDevices() {
        audioDevices[DEVICE_SPEAKER_PHONE] = true;
        audioDevices[DEVICE_BLUETOOTH_HEADSET] = hasBluetoothHeadset();
        audioDevices[DEVICE_WIRED_HEADSET] = volumeManager.getAudioManager().isWiredHeadsetOn();
    }

    public VolumeManager getVolumeManager() {
        return volumeManager;
    }

    public synchronized boolean getHeadSetPluggedState() {
        return headSetPluggedState;
    }

    private synchronized void setHeadSetPluggedState(boolean plugged) {
        headSetPluggedState = plugged;
    }
}
