/*
 * Probes the microphone. A background thread records 16 kHz mono 16-bit PCM in 10 ms buffers for
 * about two seconds and reports whether a buffer looked non-silent. start creates the AudioRecord
 * if needed, starts the record thread and wraps the caller's callback so the answer is posted to
 * the main looper. There stopRecording halts the thread and releases the recorder before the
 * caller hears the result. The audioRecord, recordThread and byteBuffer fields are shared by the
 * calling thread and the record thread, and stopRecording clears both audioRecord and recordThread
 * so the next start begins from scratch.
 */
package com.vallenix.tutor.live.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Records for a short time window and reports whether the microphone delivers non-silent audio.
 */
public class SilenceDetector {

    // Useful log methods.
    private static void logError(String errorMessage) {
        Log.e("WebRtcAudioDetector", errorMessage);
    }

    private static void logDebug(String debugMessage) {
        Log.d("WebRtcAudioDetector", debugMessage);
    }

    // Helper method for building a string of thread information.
    private static String threadInfo() {
        // Produces a tag such as "@[name=AudioRecordJavaThread, id=42]" for the record thread's
        // startup debug log.
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId()
            + "]";
    }

    /**
     * Runs one detection pass and calls its callback exactly once on every path: when
     * startRecording throws, when the recorder is not recording, or after the read loop ends by
     * timeout, sound found, halt or an invalid-operation error.
     */
    private class RecordThread extends Thread {

        public RecordThread(String name, ResultCallback resultCallback) {
            super(name);
            this.callback = resultCallback;
        }

        /**
         * volatile so that halt() on another thread is seen by the loop; the loop also clears it
         * itself on ERROR_INVALID_OPERATION.
         */
        private volatile boolean running = true;

        private final ResultCallback callback;

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            logDebug("AudioRecordThread" + threadInfo());
            int bytesRead;
            boolean result = false;
            boolean noErrors = true;

            // start the audioRecord, check if it has begun recording.
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                logError("AudioRecord.startRecording failed: " + e.getMessage());
                callback.onResult(result);
                return;
            }

            // startRecording can return without throwing and still leave the recorder stopped;
            // that is reported as false without any read.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                callback.onResult(result);
                return;
            }

            long startTime = System.nanoTime();
            long timeStart = System.currentTimeMillis();
            // has audioRecord started. begin to read the audio
            int bytesCount = 0;
            int bufCount = 0;
            boolean mostlySilent = false;
            // Timeline from timeStart: nothing is read for the first 500 ms, then reads run until
            // 2000 ms, so about 1.5 s of audio, roughly 150 reads of 10 ms each, is examined.
            while (running) {
                // 等500毫秒，再开始读取
                long elapse = System.currentTimeMillis() - timeStart;
                // The 500 ms gate is checked after 100 ms sleeps, about five times; an interrupted
                // sleep just loops and checks again.
                if (elapse < 500) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // At the 2 s mark the pass counts as mostly silent when at most one read was not a
                // full silent buffer: with 150 reads, 149 silent ones gives true and 148 gives
                // false.
                if (System.currentTimeMillis() - timeStart > 2000) {
                    // 检测超过2秒结束
                    mostlySilent = bytesCount >= bufCount - 1;
                    break;
                }
                // Read data from audioRecord into the direct buffer
                bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                bufCount++;
                if (bytesRead == byteBuffer.capacity()) {
                    // The first full buffer that is not silent ends the pass at once with true.
                    if (checkSilence(bytesRead, byteBuffer)) {
                        bytesCount++;
                    } else {
                        result = true;
                        break;
                    }
                } else {
                    String errorMessage = "AudioRecord.read failed: " + bytesRead;
                    logError(errorMessage);
                    // Only ERROR_INVALID_OPERATION stops the loop early; other failures are logged
                    // and reading goes on until 2 s, each failure leaving bytesCount one further
                    // behind bufCount.
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        running = false;
                    }
                    noErrors = false;
                }
            }

            // Reached when no sound was found and the 2 s branch did not mark the pass mostly
            // silent: after halt, after an invalid-operation error, or at 2 s with two or more
            // failed reads. The answer is then true only if no read failed.
            if (!result && !mostlySilent) {
                // 在这个时间窗里 没有读到足够的静音buffer, 结果取决于读取是否出错.
                result = noErrors;
            }
            // A failed stop is only logged so the callback below still fires; stopRecording
            // releases the recorder afterwards.
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                logError("AudioRecord.stop failed: " + e.getMessage());
            }

            callback.onResult(result);
        }

        /**
         * Blocks the caller until the thread has died, retrying join after an interrupt, so
         * stopRecording releases the AudioRecord only once the thread no longer reads from it.
         */
        public void halt() {
            running = false;
            while (isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Created by initRecording, read by the record thread, released and set to null by
     * stopRecording.
     */
    private AudioRecord audioRecord = null;
    private RecordThread recordThread = null;
    private final Context context;
    private final int bufferSizeBytes;
    /**
     * Bound to the main looper; the record thread's result is posted through it.
     */
    private Handler mainHandler;
    /**
     * Notified at the end of each stopRecording that tears down a thread, if it has been set.
     */
    private StopListener stopListener;
    private AcousticEchoCanceler echoCanceler = null;
    private boolean recording = false;
    private final AudioManager audioManager;
    private ByteBuffer byteBuffer;
    private final int sampleRate;
    private final int framesPerBuffer;

    private SilenceDetector(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        sampleRate = 16000;
        // 10 ms of audio: 16000 / 100 = 160 frames, times 2 bytes per 16-bit mono sample, gives
        // 320 bytes.
        bufferSizeBytes = sampleRate / 100 * 2;
        framesPerBuffer = sampleRate / 100;
        SilenceDetector.logError("betesPerBuffer:" + bufferSizeBytes);
        // AudioRecord.read(ByteBuffer, int) needs a direct buffer; this single buffer is reused
        // for every read.
        byteBuffer = ByteBuffer.allocateDirect(bufferSizeBytes);
    }

    /**
     * Factory method to create a
     * {@code SilenceDetector} object.
     *
     * @return created SilenceDetector object
     */
    public static SilenceDetector create(Context context) {
        return (new SilenceDetector(context));
    }

    /**
     * Calls back false at once when there is no AudioManager, the recorder cannot be created or no
     * recorder exists to start; when a new record thread starts, its answer comes later on the
     * main thread, after teardown.
     */
    public void start(final ResultCallback callback) {
        if (audioManager == null) {
            callback.onResult(false);
            return;
        }

        /* get hardware audio */
        if (audioRecord == null) {
            if (!initRecording(sampleRate)) {
                stopRecording();
                callback.onResult(false);
                return;
            }
        }
        if (!startRecording(new ResultCallback() {
            @Override
            public void onResult(final boolean result) {
                // Moves teardown off the record thread, because stopRecording's halt() joins that
                // thread and a thread that joins itself waits forever.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                        callback.onResult(result);
                    }
                });
            }
        })) {
            stopRecording();
            callback.onResult(false);
        }

    }

    /**
     * Builds a 16-bit mono recorder on the default source after releasing any leftover echo
     * canceler. It returns false if the constructor throws or if the recorder is not
     * STATE_INITIALIZED.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean initRecording(int sampleRate) {
        logDebug("initRecording(sampleRate=" + sampleRate + ")");
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        logDebug("AudioRecord.getMinBufferSize: " + minBufferSize);

        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }

        checkCondition(audioRecord == null, "audioRecord should be null when initRecording");
        if (audioRecord != null) {
            return false;
        }

        // The recorder buffer is at least the platform minimum: if getMinBufferSize returns 1280,
        // 1280 bytes are used; if it returns a negative error code, Math.max falls back to 320.
        int bufferSizeInBytes = Math.max(byteBuffer.capacity(), minBufferSize);
        logDebug("bufferSizeInBytes: " + bufferSizeInBytes);

        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig,
                audioFormat, bufferSizeInBytes);
        } catch (IllegalArgumentException e) {
            return false;
        }

        // The constructor can succeed and still leave the recorder uninitialized, so its state
        // decides the result.
        return audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
    }

    /**
     * Returns false only when there is no recorder. If a thread is already running it returns true
     * without attaching the new callback; otherwise it starts a fresh thread.
     */
    private boolean startRecording(ResultCallback callback) {
        logDebug("startRecording");
        checkCondition(audioRecord != null, "audioRecord should NOT null when startRecording");
        if (audioRecord == null) {
            return false;
        }

        checkCondition(recordThread == null, "audioThread should NOT null when startRecording");
        if (recordThread != null) {
            return true;
        }

        recordThread = new RecordThread("AudioRecordJavaThread", callback);
        recordThread.start();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean stopRecording() {
        logDebug("stopRecording");
        checkCondition(recordThread != null, "audioThread Should NOT null when stopRecording");
        if (recordThread == null) {
            return true;
        }

        recordThread.halt();
        recordThread = null;

        // Release the AcousticEchoCanceler instance if any.
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        // Release the AudioRecord instance.
        audioRecord.release();
        audioRecord = null;

        if (stopListener != null) {
            stopListener.onStopped();
        }

        return true;
    }

    /**
     * Only logs and never throws, which is why each call is followed by its own if.
     */
    private static void checkCondition(boolean condition, String message) {
        if (!condition) {
            logError(message);
        }
    }

    /**
     * @param bytesRead
     * @param tempBuffer
     * @return true if the audio data 太小 (most likely not valid)
     */
    private static boolean checkSilence(int bytesRead, ByteBuffer tempBuffer) {
        // 抽样查看,加快处理
        boolean silent = isBufferSilent(bytesRead, tempBuffer, bytesRead / 50);
        logError("silent when recording");
        return silent;
    }

    /**
     * Needs step > 0; checkSilence passes only full 320-byte buffers, so step is 320 / 50 = 6 and
     * indices 0, 6, ..., 318 are probed, 54 bytes in all. Absolute get leaves the buffer position
     * unchanged. The buffer counts as silent unless a probed signed byte is positive. Step 6 is
     * even, so every probe falls on the first byte of a 16-bit sample.
     */
    private static boolean isBufferSilent(int bytesRead, ByteBuffer tempBuffer, int step) {
        int i = 0;
        boolean isSilent = true;
        while (i < bytesRead) {
            if (tempBuffer.get(i) > 0) {
                isSilent = false;
                break;
            }
            i += step;
        }
        return isSilent;
    }

    /**
     * false covers a missing AudioManager, failed recorder setup, and passes that ended silent or
     * with failed reads; true means a loud buffer was read, or a pass ended without failed reads
     * before reaching the mostly-silent check.
     */
    public interface ResultCallback {

        void onResult(boolean hasMic);

    }

    /**
     * Called from stopRecording after the thread has stopped and the recorder has been released.
     */
    public interface StopListener {

        void onStopped();

    }

}
