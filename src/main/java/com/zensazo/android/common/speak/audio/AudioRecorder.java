/*
 * Captures mono 16-bit PCM from the microphone on a background thread and, once encoding is
 * switched on, encodes each fixed-size chunk into a pooled direct buffer that is put on a bounded
 * queue. Callers run start, then startEncoding, then loop on nextEncodedBuffer and return each
 * buffer through recycleBuffer; stop ends the loop and waitForThread joins the thread. The
 * recording and encoding flags are shared between the caller and the recording thread. Setup or
 * capture errors are logged and passed to the ErrorListener, and the thread releases the encoder
 * and AudioRecord when it exits.
 */
package com.zensazo.android.common.speak.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.vallenix.tutor.speaking.AACEncoder;
import com.vallenix.tutor.speaking.AudioEncoder;
import com.zensazo.android.common.app.env.Logger2;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioRecorder {
    /**
     * Capacity of both queues; encodeInput drops a chunk instead of blocking once outputQueue
     * holds this many buffers.
     */
    private static final int OUTPUT_QUEUE_SIZE = 80;
    private int sampleRate = 16000;
    private int channels = 1;
    private int bitsPerSample = 16;
    private int bitRate = 32000;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord audioRecord;
    private AudioEncoder encoder;
    private Thread recordThread;
    private BlockingQueue<ByteBuffer> outputQueue;
    /**
     * Recycled buffers are held only weakly, so the pool does not keep them alive;
     * obtainFreeBuffer skips references that were cleared.
     */
    private BlockingQueue<WeakReference<ByteBuffer>> freeBuffers;
    private int outputBufferSize;
    private ErrorListener errorListener;
    /**
     * Keeps the read loop in runRecording going; nextEncodedBuffer also stops waiting once it is
     * false.
     */
    private boolean recording = false;
    /**
     * When false, chunks are still read from the microphone but thrown away rather than encoded.
     */
    private boolean encoding = false;

    public void setBitRate(int rate) {
        // Scales by 32,000, so rate 1 gives 32000 and rate 2 gives 64000; it only applies when
        // createEncoder next runs, that is, on the next start.
        bitRate = rate * 32 * 1000;
    }

    /**
     * Set it before start so that setup failures in initRecorder also reach the listener.
     */
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public AudioRecorder() {
        outputQueue = new ArrayBlockingQueue<>(OUTPUT_QUEUE_SIZE);
        freeBuffers = new ArrayBlockingQueue<>(OUTPUT_QUEUE_SIZE);
    }

    public boolean start() {
        // A second start while recording reports success without creating a new encoder or thread.
        if (recording) {
            return true;
        }

        if (!initRecorder()) {
            return false;
        }

        recording = true;
        // A fresh run throws audio away until startEncoding is called again.
        encoding = false;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runRecording();
            }
        });
        recordThread.start();
        return true;
    }

    private boolean initRecorder() {
        try {
            encoder = createEncoder();
            if (encoder == null) {
                throw new AudioInitException("audio encoder initialize failed");
            }

            int encoderInputBufferSize = encoder.getInputBufferSize();
            outputBufferSize = encoder.getMaxOutputBufferSize();

            int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            // The AudioRecord buffer must hold at least one encoder input chunk and at least the
            // platform minimum; for example, an encoder chunk of 2048 and a minimum of 1280 give
            // 2048.
            int bufferSize = Math.max(encoderInputBufferSize, minSize);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);

            // A failed AudioRecord constructor can leave the object uninitialized rather than
            // throw, so the state is checked explicitly.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new AudioInitException("AudioRecord initialize failed");
            }

            return true;
        } catch (Exception e) {
            Logger2.error(this, e);
            if (errorListener != null) {
                errorListener.onError(e);
            }

            // Partly built resources are released and nulled so that a later start begins from
            // scratch.
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }

            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return false;
        }
    }

    /**
     * Runs on recordThread and owns the encoder and AudioRecord until it finishes, releasing both
     * in finally.
     */
    private void runRecording() {
        try {
            int bufferSize = encoder.getInputBufferSize();
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new AudioRecordException("AudioRecord recording status invalid: " + audioRecord.getRecordingState());
            }

            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            while (recording) {
                buffer.clear();
                int read = audioRecord.read(buffer, bufferSize);
                // Any short read, including 0 or a negative error code, ends the run through the
                // catch block.
                if (read != bufferSize) {
                    throw new AudioRecordException("AudioRecord read error: " + read);
                }

                // Limits the buffer to the bytes actually read so the encoder consumes exactly one
                // chunk.
                buffer.limit(read);
                if (encoding) {
                    encodeInput(buffer);
                }
            }
            // Reached only after stop clears recording; an exception skips this and goes straight
            // to release.
            audioRecord.stop();
        } catch (Exception e) {
            // Clearing the flag lets a consumer blocked in nextEncodedBuffer return null instead
            // of polling forever.
            recording = false;
            Logger2.error(this, e);
            if (errorListener != null) {
                errorListener.onError(e);
            }
        } finally {
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }

            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }

    /**
     * Returns null when init rejects the settings, which initRecorder turns into an
     * AudioInitException.
     */
    private AudioEncoder createEncoder() {
        AudioEncoder encoder = new AACEncoder();
        if (!encoder.init(sampleRate, channels, bitsPerSample, bitRate)) {
            return null;
        }
        return encoder;
    }

    private void encodeInput(ByteBuffer buffer) {
        // When the consumer falls behind, the chunk is dropped so the microphone read loop never
        // blocks.
        if (outputQueue.size() >= OUTPUT_QUEUE_SIZE) {
            Logger2.error(this, "too many audio buffers in queue");
            return;
        }

        ByteBuffer output = obtainFreeBuffer();
        if (output == null) {
            Logger2.error(this, "get free buffer failed");
            return;
        }

        encoder.encode(buffer, output);
        // Cannot fail for lack of room, because the size was checked above and only this thread
        // adds to the queue.
        outputQueue.offer(output);
    }

    /**
     * Polls recycled references until it finds a live buffer; when the pool runs out, it allocates
     * a new direct buffer of the encoder's maximum output size.
     */
    private ByteBuffer obtainFreeBuffer() {
        while (!freeBuffers.isEmpty()) {
            WeakReference<ByteBuffer> reference = freeBuffers.poll();
            ByteBuffer buffer = reference.get();
            if (buffer != null) {
                return buffer;
            }
        }

        return ByteBuffer.allocateDirect(outputBufferSize);
    }

    /**
     * Call it after start; chunks read before this are discarded.
     */
    public void startEncoding() {
        encoding = true;
    }

    /**
     * Only clears the flag, so the thread stops after its current read completes and then releases
     * its resources; use waitForThread to block until that happens.
     */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
    }

    /**
     * If interrupted, recordThread keeps its reference, so a later call joins the thread again.
     */
    public void waitForThread() {
        if (recordThread == null) {
            return;
        }

        try {
            recordThread.join();
            recordThread = null;
        } catch (InterruptedException e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Polls in 100 ms steps while recording and returns null once recording is false, even if
     * encoded buffers are still queued.
     */
    public ByteBuffer nextEncodedBuffer() {
        while (recording) {
            try {
                ByteBuffer buffer = outputQueue.poll(100, TimeUnit.MILLISECONDS);
                if (buffer != null) {
                    return buffer;
                }
            } catch (InterruptedException e) {
                Logger2.error(this, e);
            }
        }

        return null;
    }

    public void recycleBuffer(ByteBuffer buffer) {
        // The offer is silently dropped when the pool already holds 80 entries; the buffer is then
        // just left to garbage collection.
        freeBuffers.offer(new WeakReference<>(buffer));
    }

    /**
     * Called on the caller's thread for setup failures and on the recording thread for capture
     * failures.
     */
    public interface ErrorListener {
        void onError(Exception e);
    }
}
