/*
 * Runs a background loop that pulls audio chunks from a SenderCallback and writes them to a
 * SpeakingWebSocket, and hands the socket's events back to that callback on the main looper.
 * connect installs the callback and a new socket, and startSending launches the loop. The loop
 * runs until running is cleared, either by stopSending or by the socket's onClosed. Socket events
 * become Messages whose what code selects the callback method: 0 for sentence, 1 for ready, 2 for
 * event and 3 for error, with the code in arg1.
 */
package com.vallenix.tutor.live.speaking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.live.module.speaking.SpeakingTransport;
import com.vallenix.tutor.live.speaking.connection.WebSocketFailure;
import com.bramenia.android.common.configuration.Config;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SpeakingSender {
    private Thread thread;
    private SpeakingWebSocket webSocket;
    /**
     * Shared between the loop thread and callers; volatile, so a clear from stopSending or
     * onClosed is seen at the loop's next check.
     */
    private volatile boolean running;
    private SenderCallback listener;
    private FileOutputStream outputStream;

    private Handler handler = new Handler(Looper.getMainLooper());

    public interface SenderCallback {
        void onReady();

        void onSentence(WebSocketFailure sentence);

        void onEvent(DownstreamMessage event);

        void onError(int speakingError);

        byte[] readAudio();
    }

    SpeakingSender() {
        initHandler();
    }

    /**
     * Each case rechecks listener because it is read on the main thread, after the message was
     * posted; unknown codes are dropped.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (listener != null) {
                            listener.onSentence((WebSocketFailure) msg.obj);
                        }
                        return;
                    case 1:
                        if (listener != null) {
                            listener.onReady();
                        }
                        return;
                    case 2:
                        if (listener != null) {
                            listener.onEvent((DownstreamMessage) msg.obj);
                        }
                        return;
                    case 3:
                        if (listener != null) {
                            listener.onError(msg.arg1);
                        }
                        return;
                    default:
                        return;
                }
            }
        };
    }

    private void notifyReady() {
        handler.sendEmptyMessage(1);
    }

    private void postSentence(WebSocketFailure sentence) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = sentence;
        handler.sendMessage(message);
    }

    /**
     * Connects first, so listener and socket are set before the loop calls readAudio.
     */
    public void start(SpeakingTransport transport, SenderCallback listener) {
        connect(transport, listener);
        startSending();
    }

    /**
     * A second connect replaces the listener for all later dispatches, including messages already
     * queued. It also calls detachCallback on the old socket before dropping it.
     */
    public void connect(SpeakingTransport transport, SenderCallback listener) {
        this.listener = listener;
        if (webSocket != null) {
            webSocket.detachCallback();
            webSocket = null;
        }
        webSocket = new SpeakingWebSocket(transport, new SpeakingWebSocket.Callback2() {
            @Override
            public void onConnected() {
                notifyReady();
            }

            @Override
            public void onDownstreamMessage(DownstreamMessage message) {
                postEvent(message);
            }

            // Ends the loop without going through stopSending, so the thread is not interrupted;
            // the loop exits at its next check.
            @Override
            public void onClosed() {
                running = false;
            }

            @Override
            public void onConnectionState(WebSocketFailure state) {
                forwardSentence(state);
            }

            @Override
            public void onErrorCode(int errorCode) {
                postError(errorCode);
            }
        });
    }

    public void startSending() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                sendLoop();
            }
        }, "SpeakingSender");
        // Set before the thread starts, so that a stopSending right after this call ends the loop.
        running = true;
        thread.start();
    }


    /**
     * Only calls sendStart on the current socket; the loop and the socket reference stay in place.
     */
    public void disconnect() {
        if (webSocket != null) {
            webSocket.sendStart();
        }
    }

    /**
     * In test mode each chunk sent is also written to a local file. The file is opened on the loop
     * thread and closed when the loop ends, and if it can't be opened, sending goes on without it.
     */
    private void sendLoop() {
        if (Config.isTestMode()) {
            try {
                outputStream = new FileOutputStream("/sdcard/test.aac");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        while (running && !thread.isInterrupted()) {
            byte[] data = listener.readAudio();
            if (data == null) {
                try {
                    // Waits about 20 ms between polls while no audio is ready. An interrupt from
                    // stopSending lands here, and since sleep clears the interrupted flag, the
                    // loop then ends through running.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Rechecked because stopSending or onClosed may have run during readAudio. The
                // field is read once into a local, so the null check and the send use the same
                // socket.
                if (running) {
                    SpeakingWebSocket socket = webSocket;
                    if (socket != null) {
                        socket.sendPacket(data);
                    }
                }
                Log.i("SpeakingSender", "sender: outputStream write");
                if (outputStream != null) {
                    try {
                        outputStream.write(data);
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        Log.i("SpeakingSender", "sender: outputStream close");
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns early when running is already false, which includes a loop ended by onClosed; in
     * that case the thread is not interrupted.
     */
    public void stopSending() {
        if (!running) {
            return;
        }
        Log.i("SpeakingSender", "sender: stop");
        running = false;
        thread.interrupt();
    }

    public void pauseSocket() {
        if (webSocket != null) {
            webSocket.resetAndClose();
        }
    }

    public void resumeSocket() {
        if (webSocket != null) {
            webSocket.onDownstreamEnd();
        }
    }

    /**
     * Passes the flag to sendEnd on the socket; the loop itself keeps reading and sending chunks.
     */
    public void setMuted(boolean muted) {
        if (webSocket != null) {
            webSocket.sendEnd(muted);
        }
    }

    private void postEvent(DownstreamMessage event) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = event;
        handler.sendMessage(message);
    }

    private void forwardSentence(WebSocketFailure state) {
        postSentence(state);
    }

    private void postError(int errorCode) {
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = errorCode;
        handler.sendMessage(message);
    }

}
