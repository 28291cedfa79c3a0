/*
 * Builds the strings used for speech grading: a WebSocket URL on the current API domain, and JSON
 * callback payloads whose status field is 0 on success, -1 for the permission error and -2 for the
 * recognition error.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.vallenix.tutor.live.speaking.DownstreamMessage;

import java.util.Locale;

public class SpeechRecognizeHelper {
    private SpeechRecognizeHelper() {
    }

    public static String serverUrl() {
        // Reads the domain set on every call rather than caching it, and places apiDomain as the
        // host of a wss URL.
        return String.format("wss://%s/tutor-apeman-parrot/speaking", new Object[]{DomainManager.getDomainSet().apiDomain});
    }

    public static String successCallbackString(DownstreamMessage gradeResult) {
        // Locale.US keeps the decimal separator a dot so the payload stays valid JSON; %f prints
        // six decimals, so a score of 0.5 becomes 0.500000, and the duration is formatted from a
        // long.
        return String.format(Locale.US, "{\"status\":%d, \"score\":%f, \"audioId\":\"%s\", \"audioUrl\":\"%s\", \"audioDuration\":%d}", new Object[]{Integer.valueOf(0), Double.valueOf(gradeResult.getScore()), gradeResult.getAudioId(), gradeResult.getAudioUrl(), Long.valueOf(gradeResult.getAudioDuration())});
    }

    public static String permissionErrorCallBackString() {
        // The error payloads carry only the status field, with no score or audio data.
        return String.format(Locale.US, "{\"status\":%d}", new Object[]{Integer.valueOf(-1)});
    }

    public static String recognizeErrorCallBackString() {
        return String.format(Locale.US, "{\"status\":%d}", new Object[]{Integer.valueOf(-2)});
    }
}
