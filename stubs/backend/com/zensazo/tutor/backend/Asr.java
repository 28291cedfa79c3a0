/*
 * A plain stand-in for the speech recogniser (the live rooms' speech input: SpeechWebSocketClient's WebSocket at
 * ws://speech.example/apeman-asr/asr, the online package's, on ReciteProto's messages), which can't be had. It recognises NOTHING and
 * sends no text: it accepts the session (Speaking's handshake and frames), takes its upstream messages (INIT, DATA,
 * STOP) and answers each second of audio (every 16th DATA message; the app sends one AAC frame of 64 ms a message)
 * and the STOP with NOTHING_RECOGNIZED (DownstreamMessageProto, field 1 = 5). TutorBackend routes the speech host
 * through the stand-in's port as through a proxy, and Front hands it the upgrade (an absolute-form request).
 */
package com.zensazo.tutor.backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

final class Asr {
    /** The speech recogniser's host, as the online package (the app's start sets it) names it. */
    static final String HOST = "speech.example";
    private static final byte[] NOTHING_RECOGNIZED = {0x08, 0x05};
    /** The sessions' stops (STOP messages) taken so far. */
    static final AtomicInteger STOPS = new AtomicInteger();

    private Asr() {
    }

    static void session(String head, InputStream in, OutputStream out) throws Exception {
        AtomicInteger audio = new AtomicInteger();
        Speaking.session(head, in, out, type -> type == 3 && STOPS.incrementAndGet() > 0
                || type == 2 && audio.incrementAndGet() % 16 == 0 ? NOTHING_RECOGNIZED : null);
    }
}
