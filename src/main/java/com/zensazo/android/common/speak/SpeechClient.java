/*
 * Runs one speech session. start() launches a worker on a cached thread pool, which opens a
 * TutorSpeakingWebSocket and waits up to five seconds for it to connect. The worker then sends
 * encoded audio buffers until the recorder returns none, and finally closes the socket. The
 * socket's onOpen callback creates and starts the AudioRecorder, and markAudioFinished lets the
 * worker begin pulling buffers. The worker and the callbacks coordinate through this object's
 * monitor with notify() and 100 ms timed waits. Listener calls are posted to the main thread, and
 * the first result or any error also calls stop().
 */
package com.zensazo.android.common.speak;

import android.os.Handler;
import android.os.Looper;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.network.websocket.WebSocketContext;
import com.vallenix.tutor.live.speaking.DownstreamMessage;
import com.zensazo.android.common.speak.websocket.EmptyWebSocketListener;
import com.zensazo.android.common.speak.websocket.TutorSpeakingWebSocket;
import com.zensazo.android.common.speak.audio.AudioRecorder;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import okhttp3.Response;
import okhttp3.WebSocket;

public class SpeechClient {

    public interface SpeechListener {

        void onStart();

        void onResult(DownstreamMessage result);

        void onError(Exception e);
    }

    private String url;
    private String language;
    private SpeechListener listener;
    private Handler mainHandler;
    private Executor executor;
    /**
     * Cleared under the monitor in stop(); every wait loop re-reads it, so clearing it ends the
     * worker's waits.
     */
    private boolean running;
    private AudioRecorder recorder;
    private TutorSpeakingWebSocket webSocket;
    /**
     * Set by markAudioFinished; waitForAudio holds the worker until this is true and a recorder
     * exists.
     */
    private boolean audioFinished;

    private WebSocketContext.Callback2 webSocketCallback = new EmptyWebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket1, Response response) {
            webSocket.resetReconnect();
            synchronized (SpeechClient.this) {
                // A recorder is created at most once per session, even if the socket opens again,
                // and only while the session is still running.
                if (running && recorder == null) {
                    startRecording();
                }
                // Wakes waitForConnect so the worker sees the connected state without waiting out
                // its 100 ms poll.
                SpeechClient.this.notify();
            }
        }

        @Override
        public void onMessage(Object msg) {
            if (msg instanceof DownstreamMessage) {
                // notifyResult also calls stop(), so the first DownstreamMessage ends the session.
                notifyResult((DownstreamMessage) msg);
            } else {
                Logger2.error(SpeechClient.this, "Received unexpected message : " + msg);
            }
        }
    };

    public SpeechClient(String url) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newCachedThreadPool();
        this.running = false;
        this.audioFinished = false;
        this.url = url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }

        running = true;
        audioFinished = false;
        startWorker();
    }

    private void startRecording() {
        recorder = new AudioRecorder();
        recorder.setBitRate(1);

        recorder.setErrorListener(new AudioRecorder.ErrorListener() {
            @Override
            public void onError(Exception e) {
                notifyError(e);
            }
        });

        if (recorder.start()) {
            notifyStart();
        }
    }

    private void startWorker() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                streamAudio();
            }
        });
    }

    private void streamAudio() {
        openWebSocket();

        // waitForConnect returns at once while connected, so after the first wait each pass costs
        // only that check; a timeout or stop() ends the loop and falls through to closing the
        // socket.
        while (running && waitForConnect()) {
            waitForAudio();

            // Copied to a local because stop() may null the field from another thread between the
            // check and the calls below.
            AudioRecorder recorder = this.recorder;
            if (recorder == null) {
                break;
            }

            ByteBuffer buffer = recorder.nextEncodedBuffer();
            if (buffer == null) {
                break;
            }
            sendAudio(buffer);
        }

        closeWebSocket();
    }

    private void openWebSocket() {
        webSocket = new TutorSpeakingWebSocket(url, language);
        webSocket.setListener(webSocketCallback);
        webSocket.connect();
    }

    private void closeWebSocket() {
        TutorSpeakingWebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            webSocket.close5();
            this.webSocket = null;
        }
    }

    private void waitForAudio() {
        // Fast path that skips the lock once audio is ready; an interrupt below is only logged,
        // and streamAudio then checks the recorder itself.
        if (recorder != null && audioFinished) {
            return;
        }
        synchronized (this) {
            try {
                while (running && (recorder == null || !audioFinished)) {
                    wait(100L);
                }
            } catch (InterruptedException e) {
                Logger2.error(this, e);
            }
        }
    }

    private boolean waitForConnect() {
        if (webSocket.isConnected()) {
            return true;
        }

        // The socket gets five seconds from the first wait; a timeout posts onError, which also
        // calls stop().
        long deadline = System.currentTimeMillis() + 5000L;
        synchronized (this) {
            try {
                while (running && !webSocket.isConnected()
                        && System.currentTimeMillis() < deadline) {
                    wait(100L);
                }
            } catch (InterruptedException e) {
                Logger2.error(this, e);
                return false;
            }

            // A stop() during the wait returns false without reporting an error.
            if (!running) {
                return false;
            }

            if (webSocket.isConnected()) {
                return true;
            }

            notifyError(new TimeoutException("connect timed out"));

            return false;
        }
    }

    private boolean sendAudio(ByteBuffer buffer) {
        try {
            // The limit is read before sending and restored afterwards together with position 0,
            // so the recycled buffer spans the same bytes however sendData moved them.
            int limit = buffer.limit();
            webSocket.sendData(buffer);

            buffer.position(0);
            buffer.limit(limit);
            recorder.recycleBuffer(buffer);
        } catch (Exception e) {
            Logger2.error(this, e);
            return false;
        }

        return true;
    }

    private void notifyStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    private void notifyError(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
        // stop() runs on whichever thread reported the error, right after the listener call is
        // posted.
        stop();
    }

    private void notifyResult(final DownstreamMessage result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
        stop();
    }

    public void finishSpeaking() {
        if (webSocket != null && webSocket.isConnected()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the executor because stop() may have closed the socket and
                    // nulled the field before the task runs.
                    if (webSocket != null && webSocket.isConnected()) {
                        webSocket.cancelSocket();
                    }
                }
            });
        }
    }

    public void markAudioFinished() {
        // Set before notify() so the worker woken in waitForAudio sees it; startEncoding is called
        // only if a recorder already exists.
        audioFinished = true;
        AudioRecorder recorder = this.recorder;
        if (recorder != null) {
            recorder.startEncoding();
        }
        synchronized (this) {
            notify();
        }
    }

    public void stop() {
        if (!running) {
            return;
        }

        // Clearing running under the lock and notifying wakes any waiting worker so streamAudio
        // can exit its loop.
        synchronized (this) {
            running = false;
            notify();
        }

        AudioRecorder toBeRelease = null;
        if (recorder != null) {
            recorder.stop();
            toBeRelease = recorder;
            recorder = null;
        }

        // The socket is closed before waitForThread blocks on the recorder's thread.
        closeWebSocket();

        if (toBeRelease != null) {
            toBeRelease.waitForThread();
        }
    }

}
