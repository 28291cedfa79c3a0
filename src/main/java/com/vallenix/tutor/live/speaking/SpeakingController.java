/*
 * Coordinates one speaking session by pairing a SpeakingSender, which streams audio over a socket
 * on its own thread, with a SpeakingAudioRecorder that fills buffers from the microphone. start
 * resets both, connects and starts the send loop, then begins recording tagged with the
 * transport's card id. The sender pulls audio through the readAudio callback, which drains one
 * recorder buffer per call. Recorder and socket events are relayed to a single SpeakingListener,
 * with the record id attached to recorder events.
 */
package com.vallenix.tutor.live.speaking;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo;
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder;
import com.vallenix.tutor.live.module.speaking.SpeakingTransport;
import com.vallenix.tutor.live.speaking.connection.WebSocketFailure;

import java.nio.ByteBuffer;

public class SpeakingController {
    /**
     * Receives every event the controller forwards; the methods that take a recordId come from the
     * recorder, and the others come from the sender.
     */
    public interface SpeakingListener {
        void onReady();
        void onStarted(long recordId);
        void onStopped(long recordId, RecordingMicrophoneInfo microphoneInfo);
        void onError(long recordId, int code);
        void onError(int code);
        void onBufferSize(long recordId, int size);
        void onSentence(WebSocketFailure sentence);
        void onEvent(DownstreamMessage event);
        void onData(int size, int count);
        void onInfo(long recordId, RecordingMicrophoneInfo inForm);
    }

    /**
     * Used only to repost recorder onData events to the main thread; the sender does its own
     * main-thread dispatch.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private SpeakingSender sender;
    private SpeakingAudioRecorder recorder;
    private SpeakingListener listener;

    public SpeakingController(MicrophoneRecorder micRecorder) {
        sender = new SpeakingSender();
        recorder = new SpeakingAudioRecorder(micRecorder);
    }

    public void setListener(SpeakingListener listener) {
        this.listener = listener;
    }

    /**
     * resetState first stops any previous send loop and recording. Recording then starts with the
     * card id as record id, no track and no byte limits.
     */
    public void start(SpeakingTransport transport) {
        resetState();
        startSender(transport);
        startRecording(transport.getCardId(), null, null);
    }

    /**
     * Only reconnects: a new socket and callback replace the old ones, but no send loop is started
     * here.
     */
    public void send(SpeakingTransport transport) {
        sender.connect(transport, createCallback());
    }

    /**
     * The order is as shown: disconnect, drop buffered audio, then stop the send loop.
     */
    public void stop() {
        sender.disconnect();
        recorder.clearBuffers();
        sender.stopSending();
    }

    /**
     * Stops neither recording nor sending; it only asks the recorder to report its buffer size.
     */
    public void pause() {
        if (recorder != null) {
            recorder.reportBufferSize();

        }

    }

    public RecordingMicrophoneInfo getMicrophoneInfo() {
        return recorder != null ? recorder.getMicrophoneInfo() : null;
    }

    /**
     * A running recording is stopped first and its returned info is discarded. The new callback
     * captures recordId, so recorder events from here on reach the listener tagged with this id.
     * It is installed before startRecording, so events from the start of this recording go to it.
     */
    public void startRecording(final long recordId, AudioTrackInfo track, long[] bytesToRead) {
        if (recorder == null) {
            return;
        }
        if (recorder.isRecording()) {
            stopRecording();
        }
        recorder.setCallback(new SpeakingAudioRecorder.RecorderCallback() {

            @Override
            public void onStopped(RecordingMicrophoneInfo info) {
                if (listener != null) {
                    listener.onStopped(recordId, info);
                }
            }

            @Override
            public void onStarted() {
                if (listener != null) {
                    listener.onStarted(recordId);
                }
            }


            @Override
            public void onError(int speakingError) {
                if (listener != null) {
                    listener.onError(recordId, speakingError);
                }
            }


            @Override
            public void onBufferSize(int size) {
                if (listener != null) {
                    listener.onBufferSize(recordId, size);
                }
            }

            @Override
            public void onData(final int totalSize, final int startOffset) {
                // onData is the only recorder event moved to the main looper; the other callbacks
                // reach the listener on whatever thread the recorder calls them from.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onData(totalSize, startOffset);
                        }
                    }
                });

            }


            @Override
            public void onInfo(RecordingMicrophoneInfo info) {
                if (listener != null) {
                    listener.onInfo(recordId, info);
                }
            }
        });
        recorder.startRecording(track, bytesToRead);
    }

    private void startSender(SpeakingTransport transport) {
        if (sender != null) {
            sender.start(transport, createCallback());
        }
    }

    /**
     * Each call builds a fresh callback, and its methods read the controller's current listener
     * and recorder fields at call time.
     */
    private SpeakingSender.SenderCallback createCallback() {
        return new SpeakingSender.SenderCallback() {
            @Override
            public void onReady() {
                if (listener != null) {
                    listener.onReady();
                }
            }

            // Runs on the sender thread on every loop pass; returning null makes the loop sleep
            // and retry.
            @Override
            public byte[] readAudio() {
                if (!recorder.isRecording()) {
                    return null;
                }
                ByteBuffer buffer = recorder.takeBuffer();
                if (buffer == null) {
                    return null;
                }
                // Copies from position to limit: position 0 and limit 1024 in a 4096-byte buffer
                // gives 1024 bytes and leaves position at 1024.
                byte[] data = new byte[buffer.remaining()];
                buffer.get(data);
                // Restores the limit to full capacity; the position stays where the copy ended.
                buffer.limit(buffer.capacity());
                return data;
            }

            @Override
            public void onSentence(WebSocketFailure sentence) {
                if (listener != null) {
                    listener.onSentence(sentence);
                }
            }

            @Override
            public void onEvent(DownstreamMessage event) {
                if (listener != null) {
                    listener.onEvent(event);
                }
            }

            @Override
            public void onError(int speakingError) {
                if (listener != null) {
                    listener.onError(speakingError);
                }
            }
        };
    }

    private void resetState() {
        stopSender();
        stopRecording();
    }

    public void reset() {
        resetState();
    }

    /**
     * Ends the send loop only; the socket stays and recording continues.
     */
    public void stopSender() {
        if (sender != null) {
            sender.stopSending();
        }
    }

    /**
     * Returns the recorder's final microphone info, or null once release has cleared the recorder.
     */
    public RecordingMicrophoneInfo stopRecording() {
        if (recorder != null) {
            return recorder.stopRecording();
        }
        return null;
    }

    /**
     * Stops the send loop and recording, then drops references. Later calls turn into no-ops
     * through the null checks, except stop() and the readAudio callback, which use the fields
     * without a check.
     */
    public void release() {
        resetState();
        listener = null;
        recorder = null;
        sender = null;
    }

    public void pauseSender() {
        if (sender != null) {
            sender.pauseSocket();
        }
    }

    /**
     * This passes true, the same as setMuted(true).
     */
    public void mute() {
        setMuted(true);
    }

    public void setMuted(boolean muted) {
        if (sender != null) {
            sender.setMuted(muted);
        }
    }

    public void resumeSender() {
        if (sender != null) {
            sender.resumeSocket();
        }
    }

    /**
     * Same steps as mute() followed by pauseSender(): mute is sent before the socket is paused.
     */
    public void cancel() {
        if (sender != null) {
            sender.setMuted(true);
            sender.pauseSocket();
        }
    }

}
