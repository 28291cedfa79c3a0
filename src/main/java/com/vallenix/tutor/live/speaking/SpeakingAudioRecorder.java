/*
 * Captures microphone audio through a MicrophoneRecorder and hands compressed frames to a consumer
 * through a bounded queue. startRecording posts a mic-occupy event on the EventBus and starts the
 * engine with a callback that forwards only AAC and iSAC frames. It then sets the volatile
 * recording flag from the engine's return code. Each frame is queued while the flag is set, and
 * takeBuffer polls the queue for as long as it stays true. stopRecording clears the flag, stops
 * the engine, posts the release event and empties the queue, so a waiting takeBuffer returns null.
 */
package com.vallenix.tutor.live.speaking;

import android.util.Log;

import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo;
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder;
import com.vallenix.tutor.live.event.LiveAfterReleaseMicEvent;
import com.vallenix.tutor.live.event.LiveBeforeOccupyMicEvent;
import com.vallenix.tutor.live.event.LiveMicUser;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SpeakingAudioRecorder {
    private static final String TAG = "SpeakingAudioRecorder";

    private AudioTrackInfo audioTrackInfo;
    private volatile Boolean recording = false;
    /**
     * Holds at most 80 frames; once it is full, new frames are dropped instead of blocking the
     * thread that delivers them.
     */
    private BlockingQueue<ByteBuffer> audioBuffers = new ArrayBlockingQueue<>(80);
    private MicrophoneRecorder audioEngine;
    private RecorderCallback callback;

    public SpeakingAudioRecorder(MicrophoneRecorder audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * Progress hooks for the owner. They are optional, because each call site checks the callback
     * for null. They run on whichever thread triggers them; onData runs on the thread the engine
     * delivers frames on.
     */
    interface RecorderCallback {
        void onStarted();

        void onError(int errorCode);

        void onData(int size1, int size2);

        void onStopped(RecordingMicrophoneInfo microphoneInfo);

        void onBufferSize(int elements);

        void onInfo(RecordingMicrophoneInfo localInfo);
    }

    void setCallback(RecorderCallback cb) {
        callback = cb;
    }

    public boolean isRecording() {
        return recording;
    }

    void startRecording(AudioTrackInfo audioTrackInfo, long[] frogFlagHolder) {
        // A second start while recording, or a recorder built without an engine, is ignored, and
        // no callback fires in either case.
        if (recording || audioEngine == null) {
            return;
        }

        this.audioTrackInfo = audioTrackInfo;

        // Posted before the engine call, whatever its result.
        EventBus.getDefault().post(new LiveBeforeOccupyMicEvent(LiveMicUser.SPEAKING));

        int err = audioEngine.startMicrophoneRecording(audioTrackInfo,
                new MicrophoneRecordingCallback() {
                    @Override
                    public void onMicrophoneRecordedOpusData(byte[] data, int arg0, int arg1) {

                    }

                    @Override
                    public void onMicrophoneRecordedPcmData(byte[] data, int sampleSize) {

                    }

                    @Override
                    public void onMicrophoneRecordedAacData(byte[] data, int arg0, int arg1) {
                        onAudioData(data, arg0, arg1);
                    }

                    @Override
                    public void onMicrophoneRecordedIsacData(byte[] data, int arg0, int arg1) {
                        onAudioData(data, arg0, arg1);
                    }

                    @Override
                    public void onNoSpeechTimeoutEvent() {
                    }
                }, frogFlagHolder);

        // Zero is the only success code; any other value leaves recording false and is passed
        // unchanged to onError.
        recording = (err == 0);
        if (callback != null) {
            if (err == 0) {
                callback.onStarted();
            } else {
                callback.onError(err);
            }
        }
    }

    private void onAudioData(byte[] data, int arg0, int arg1) {
        // Frames that arrive after stopRecording has cleared the flag are dropped, and no onData
        // is reported for them.
        if (!recording) {
            return;
        }
        if (data != null && data.length > 0) {
            enqueueBuffer(ByteBuffer.wrap(data));
        }
        if (callback != null) {
            callback.onData(arg0, arg1);
        }
    }

    private void enqueueBuffer(ByteBuffer buffer) {
        if (!recording) {
            return;
        }

        // The explicit check logs the overflow; since the queue's capacity is also 80, offer on
        // its own would fail without a trace.
        if (audioBuffers.size() >= 80) {
            Log.e(TAG, "too many audio buffers in queue");
            return;
        }

        audioBuffers.offer(buffer);
    }

    public void clearBuffers() {
        audioBuffers.clear();
    }

    /**
     * Passes the int returned by the engine's startRecordAndSend to onBufferSize, whether or not
     * recording is active.
     */
    public void reportBufferSize() {
        if (audioEngine != null) {
            int size = audioEngine.startRecordAndSend();
            if (callback != null) {
                callback.onBufferSize(size);
            }
        }
    }

    /**
     * Returns the result of the engine's stopRecordAndSend and also passes it to onInfo; without
     * an engine it returns null and no callback fires.
     */
    public RecordingMicrophoneInfo getMicrophoneInfo() {
        if (audioEngine != null) {
            RecordingMicrophoneInfo microphoneInfo = audioEngine.stopRecordAndSend();
            if (callback != null) {
                callback.onInfo(microphoneInfo);
            }
            return microphoneInfo;
        }
        return null;
    }

    public RecordingMicrophoneInfo stopRecording() {
        if (!recording) {
            return null;
        }

        Log.i(TAG, "recorder: stop");
        // Cleared before the engine is stopped, so late frame callbacks are dropped and takeBuffer
        // loops end.
        recording = false;

        RecordingMicrophoneInfo info = null;
        if (audioEngine != null) {
            info = audioEngine.stopMicrophoneRecording(audioTrackInfo);
            EventBus.getDefault().post(new LiveAfterReleaseMicEvent(LiveMicUser.SPEAKING));
        }

        if (callback != null) {
            callback.onStopped(info);
        }
        // The queue is emptied last, so frames still buffered are discarded instead of being read
        // by the consumer.
        audioBuffers.clear();
        return info;
    }

    ByteBuffer takeBuffer() {
        // Polls in 100 ms slices so a stop is noticed within about 100 ms. An interrupt is logged
        // and the loop goes on while recording is still true.
        while (recording) {
            try {
                ByteBuffer buffer = audioBuffers.poll(100, TimeUnit.MILLISECONDS);
                if (buffer != null) {
                    return buffer;
                }
                // otherwise, try again
            } catch (InterruptedException e) {
                Log.e(TAG, "error", e);
            }
        }
        return null;
    }
}
