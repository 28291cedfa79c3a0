/*
 * Checked, message-only exception that AudioRecorder throws when starting or reading the
 * microphone fails.
 */
package com.zensazo.android.common.speak.audio;

public class AudioRecordException extends Exception {
    public AudioRecordException(String message) {
        super(message);
    }
}
