/*
 * Holds one set of microphone recording check results: encoded and PCM measurements, start timing,
 * interruption flags, an error code and an info value. All fields are filled together by
 * setProperties and read back through plain getters. Before that call every field is zero or
 * false, and the zero error code reads as RECORDING_ERROR_NORMAL.
 */
package com.vallenix.engine.sdk.api;

/**
 * 录音data
 */
public class RecordingMicrophoneInfo {
    // 麦克风录音
    private int encodedRecordedMs;
    private int encodedVoiceActivityMs;
    private int encodedNonZeroSampleCount;
    private int pcmRecordingSampleCount;
    private int pcmRecordingSampleMax;
    private int recordingStartTimeMs;
    private boolean startDurationInterruption;
    private boolean interruptionAfterStart;
    private int recordingErrorCode;
    private int recordingInfo;
    // 数据检查结果
    public static final int RECORDING_ERROR_NORMAL = 0;
    /**
     * The error codes run 0 to 4 as consecutive values, not bit flags, so a code is tested with ==
     * rather than with a mask.
     */
    public static final int RECORDING_ERROR_PCM_DURATION_ZERO = 1;
    public static final int RECORDING_ERROR_ENCODED_ENERGY_ZERO = 2;
    public static final int RECORDING_ERROR_ENCODED_VAD_ZERO = 3;
    public static final int RECORDING_ERROR_ENCODED_DURATION_LESS_THAN_128MS = 4;

    // 第一关-音长检查结果
    public static final int RECORDING_INfO_ENCODED_DURATION_LESS_THAN_512MS = 1;
    // 第二关-PCM能量检查结果
    public static final int RECORDING_INFO_PCM_ENEGY_LESS_THAN_1000 = 2;
    // 第三关-编码能量检查结果, 其他情况检查结果
    public static final int RECORDING_INFO_ENCODED_VAD_DURATION_LESS_THAN_512MS = 4;
    /**
     * The info constants are distinct powers of two (1, 2, 4, 8, 16), so several can share one int
     * and be tested with a bitwise AND; for example 9 has the 1 and 8 bits set.
     */
    public static final int RECORDING_INFO_STARTTIME_MORE_THAN_3S = 8;
    public static final int RECORDING_INFO_INTERRUPTION = 16;

    public int getEncodedRecordedMs() {
        return encodedRecordedMs;
    }

    public int getEncodedVoiceActivityMs() {
        return encodedVoiceActivityMs;
    }

    public int getEncodedNonZeroSampleCount() {
        return encodedNonZeroSampleCount;
    }

    public int getPcmRecordingSampleCount() {
        return pcmRecordingSampleCount;
    }

    public int getPcmRecordingSampleMax() {
        return pcmRecordingSampleMax;
    }

    public int getRecordingStartTimeMs() {
        return recordingStartTimeMs;
    }

    public boolean getStartDurationInterruption() {
        return startDurationInterruption;
    }

    public boolean getInterruptionAfterStart() {
        return interruptionAfterStart;
    }

    public int getRecordingErrorCode() {
        return recordingErrorCode;
    }

    public int getRecordingInfo() {
        return recordingInfo;
    }

    /**
     * Replaces all ten fields at once with no range or consistency checks; the class has no
     * synchronization, so readers on other threads need their own ordering with this call.
     */
    public void setProperties(int encodedRecordedMs, int encodedVoiceActivityMs, int encodedNonZeroSampleCount,
                       int pcmRecordingSampleCount, int pcmRecordingSampleMax, int recordingStartTimeMs,
                       boolean startDurationInterruption, boolean interruptionAfterStart, int recordingErrorCode,
                       int recordingInfo) {
        this.encodedRecordedMs = encodedRecordedMs;
        this.encodedVoiceActivityMs = encodedVoiceActivityMs;
        this.encodedNonZeroSampleCount = encodedNonZeroSampleCount;
        this.pcmRecordingSampleCount = pcmRecordingSampleCount;
        this.pcmRecordingSampleMax = pcmRecordingSampleMax;
        this.recordingStartTimeMs = recordingStartTimeMs;
        this.startDurationInterruption = startDurationInterruption;
        this.interruptionAfterStart = interruptionAfterStart;
        this.recordingErrorCode = recordingErrorCode;
        this.recordingInfo = recordingInfo;
    }
}
