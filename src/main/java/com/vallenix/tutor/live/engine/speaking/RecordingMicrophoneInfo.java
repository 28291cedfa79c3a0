/*
 * Bundles the statistics of one microphone recording into a value object, covering both the
 * encoded AAC output and the raw PCM input, plus start time, interruption state and error code.
 * Every field is assigned only in the constructor, and nothing in the class writes it afterwards,
 * so each getter returns exactly the argument that was passed in; toString renders all ten of
 * them.
 */
package com.vallenix.tutor.live.engine.speaking;

import com.vallenix.tutor.live.common.data.BaseData;

/**
 * 录音统计信息
 */
public class RecordingMicrophoneInfo extends BaseData {

    private int aacRecordedMs; // 时间单位毫秒
    private int aacVoiceActivityMs; // 时间单位毫秒
    /**
     * Counts samples, not milliseconds, unlike the two AAC duration fields above.
     */
    private int aacNonZeroSampleCount;
    private int pcmRecordedSampleCount;
    /**
     * Holds the maximum over the PCM samples as supplied by the caller, which is distinct from the
     * sample count in the field above.
     */
    private int pcmRecordedSampleMax;
    private int recordingStartTimeMs; // 录音开始时间，单位毫秒。
    private boolean startDuringInterruption; // 录音是否在中断期间开始。
    private boolean interruptionAfterStart; // 录音开始后是否被中断过。
    private int errorCode; // 录音发生时的错误码。
    private int hint;

    /**
     * All ten values are positional and eight of them are ints, so swapping two arguments still
     * compiles; keep the call order matching the field order: AAC durations, AAC non-zero count,
     * PCM count and max, start time, the two interruption flags, error code, hint.
     */
    public RecordingMicrophoneInfo(int aacRecordedMs, int aacVoiceActivityMs, int aacNonZeroSampleCount,
                                   int pcmRecordedSampleCount, int pcmRecordedSampleMax,
                                   int recordingStartTimeMs, boolean startDuringInterruption, boolean interruptionAfterStart,
                                   int errorCode, int hint) {
        this.aacRecordedMs = aacRecordedMs;
        this.aacVoiceActivityMs = aacVoiceActivityMs;
        this.aacNonZeroSampleCount = aacNonZeroSampleCount;
        this.pcmRecordedSampleCount = pcmRecordedSampleCount;
        this.pcmRecordedSampleMax = pcmRecordedSampleMax;
        this.recordingStartTimeMs = recordingStartTimeMs;
        this.startDuringInterruption = startDuringInterruption;
        this.interruptionAfterStart = interruptionAfterStart;
        this.errorCode = errorCode;
        this.hint = hint;
    }

    /**
     * @return 编码完成的 AAC 数据长度。时间单位毫秒。
     */
    public int getAacRecordedMs() {
        return aacRecordedMs;
    }

    /**
     * @return VAD 检测到的编码完成的 AAC 数据长度。时间单位毫秒。
     */
    public int getAacVoiceActivityMs() {
        return aacVoiceActivityMs;
    }

    public int getAacNonZeroSampleCount() {
        return aacNonZeroSampleCount;
    }

    public int getPcmRecordedSampleCount() {
        return pcmRecordedSampleCount;
    }

    public int getPcmRecordedSampleMax() {
        return pcmRecordedSampleMax;
    }

    public int getRecordingStartTimeMs() {
        return recordingStartTimeMs;
    }

    public boolean isStartDuringInterruption() {
        return startDuringInterruption;
    }

    public boolean isInterruptionAfterStart() {
        return interruptionAfterStart;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getHint() {
        return hint;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; a field added to the class must also be added
        // here to appear in the output.
        return "RecordingMicrophoneInfo{" +
                "aacRecordedMs=" + aacRecordedMs +
                ", aacVoiceActivityMs=" + aacVoiceActivityMs +
                ", aacNonZeroSampleCount=" + aacNonZeroSampleCount +
                ", pcmRecordedSampleCount=" + pcmRecordedSampleCount +
                ", pcmRecordedSampleMax=" + pcmRecordedSampleMax +
                ", recordingStartTimeMs=" + recordingStartTimeMs +
                ", startDuringInterruption=" + startDuringInterruption +
                ", interruptionAfterStart=" + interruptionAfterStart +
                ", errorCode=" + errorCode +
                ", hint=" + hint +
                '}';
    }
}
