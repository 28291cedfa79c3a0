/*
 * Static facade that forwards microphone, speaker and gain-control calls to the device object held
 * by the EngineManager singleton. Every method first tries the singleton's read lock without
 * waiting, and if it can't get it, returns a failure value at once (-1, false, null or
 * STREAM_MUSIC) rather than blocking. While the lock is held, a NullPointerException from the call
 * chain becomes that same failure value. The finally block releases the lock on each path, after
 * the return value has been computed.
 */
package com.vallenix.engine.sdk.api;

import android.media.AudioManager;

import com.vallenix.engine.sdk.impl.EngineManager;

public class DeviceEngine {

    /**
     * Reports the device's input level; -1 means the lock was unavailable or the call hit a null.
     */
    public static int getSpeechInputLevel() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().getSpeechInputLevel();
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return -1;
    }

    /**
     * Same pattern for output level; speaker goes to the device unchanged, so its valid range is
     * whatever the device accepts.
     */
    public static int getSpeechOutputLevel(int speaker) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().getSpeechOutputLevel(speaker);
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return -1;
    }


    /**
     * Passes start through and returns the device's own result code, or -1 on lock contention or a
     * null.
     */
    public static int setCaptureDevice(boolean start) {
         if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
             try {
                 return EngineManager.getInstance().getDevice().setCaptureDevice(start);
             } catch (NullPointerException e) {
                 return -1;
             } finally {
                 EngineManager.getInstance().getRwLock().readLock().unlock();
             }
         }
         return -1;
    }

    public static int setAgcStatus(boolean AgcStatus) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().setAgcStatus(AgcStatus);
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return -1;
    }

    /**
     * false is returned both when gain control is off and when the lock or device could not be
     * reached.
     */
    public static boolean getAgcStatus() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().getAgcStatus();
            } catch (NullPointerException e) {
                return false;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return false;
    }

    /**
     * Starts recording with true as the device call's second argument;
     * startRecordingMicrophoneWithBGM below differs only by passing false.
     */
    public static int startRecordingMicrophone(MicrophoneRecordingCallback callback) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().startRecordingMicrophone(callback, true);
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return -1;
    }

    /**
     * timeoutMs reaches the device unchecked; zero or negative values get no special handling
     * here.
     */
    public static int startRecordingMicrophoneTimeout(MicrophoneRecordingCallback callback, int timeoutMs) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().startRecordingMicrophoneTimeout(callback, timeoutMs);
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return -1;
    }
    
    public static int startRecordingMicrophoneWithBGM(MicrophoneRecordingCallback callback) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().startRecordingMicrophone(callback, false);
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return -1;
    }

    /**
     * Returns the device's recording info, or null if the lock was busy or a null was hit, so
     * callers must null-check the result.
     */
    public static RecordingMicrophoneInfo stopRecordingMicrophone() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().stopRecordingMicrophone();
            } catch (NullPointerException e) {
                return null;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return null;
    }

    /**
     * Unlike the other setters, the device's setOutputMute result is not passed back; success is
     * reported as 0 once the call completes without a NullPointerException.
     */
    public static int setSpeakerMute(boolean muted) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                EngineManager.getInstance().getDevice().setOutputMute(muted);
            } catch (NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
            // Reached only after the finally block has released the lock; the catch branch returns
            // -1 before getting here.
            return 0;
        }
        return -1;
    }

    /**
     * false means either unmuted or that the state couldn't be read.
     */
    public static boolean getSpeakerMute() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().getOutputMute();
            } catch (NullPointerException e) {
                return false;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return false;
    }

    /**
     * Falls back to AudioManager.STREAM_MUSIC rather than -1, so callers get a usable stream type
     * even when the device can't be queried.
     */
    public static int currentVolumeStreamType() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().currentVolumeStreamType();
            } catch (NullPointerException e) {
                return AudioManager.STREAM_MUSIC;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return AudioManager.STREAM_MUSIC;
    }

    /**
     * Delegates to the device's IsRecording; false also covers lock contention and a null in the
     * call chain.
     */
    public static boolean isAudioRecording() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getDevice().IsRecording();
            } catch (NullPointerException e) {
                return false;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return false;
    }
}
