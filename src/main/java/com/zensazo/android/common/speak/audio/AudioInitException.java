/*
 * Checked, message-only exception that AudioRecorder throws when encoder or microphone setup
 * fails.
 */
package com.zensazo.android.common.speak.audio;

public class AudioInitException extends Exception {
    public AudioInitException(String message) {
        super(message);
    }
}
