/*
 * Settings for a live session: start time, tolerance, SDK recording and audio-device flags,
 * AudioManager mode and stream, and a nested LiveConfig, exposed through getters only. The
 * constructor is private, so instances come only from Builder.build(). That method copies the
 * builder's current values into a new object, and later builder changes do not affect configs
 * already built.
 */
package com.vallenix.engine.sdk.api;

public class TvConfig {
    private long startTimeMs;
    private int toleranceMs;
    private boolean enableSdkRecording;
    private boolean handleAudioDevice;
    private int audioManagerMode;
    private int audioManagerStream;
    /**
     * The only reference-typed field; build() copies the reference, so the built config and the
     * builder share the same LiveConfig object.
     */
    private LiveConfig roomConfig;


    private TvConfig() {

    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public int getToleranceMs() {
        return toleranceMs;
    }

    public boolean getEnableSdkRecording() {
        return enableSdkRecording;
    }

    public boolean getHandleAudioDevice() {
        return handleAudioDevice;
    }

    public int getAudioManagerMode() {
        return audioManagerMode;
    }

    public int getAudioManagerStream() {
        return audioManagerStream;
    }

    public final LiveConfig getRoomConfig() {
        return roomConfig;
    }

    /**
     * Every builder field starts at the Java default of 0, false or null, so build() with no
     * setters gives startTimeMs 0, both flags false and a null roomConfig.
     */
    public static class Builder {
        private long startTimeMs;
        private int toleranceMs;
        private boolean enableSdkRecording;
        private boolean handleAudioDevice;
        private int audioManagerMode;
        private int audioManagerStream;
        private LiveConfig roomConfig;

        public Builder setStartTimeMs(long startTimeMs) {
            this.startTimeMs = startTimeMs;
            return this;
        }

        public Builder setToleranceMs(int toleranceMs) {
            this.toleranceMs = toleranceMs;
            return this;
        }

        public Builder setEnableSdkRecording(boolean enableSdkRecording) {
            this.enableSdkRecording = enableSdkRecording;
            return this;
        }

        public Builder setHandleAudioDevice(boolean handleAudioDevice) {
            this.handleAudioDevice = handleAudioDevice;
            return this;
        }

        public Builder setAudioManagerMode(int audioManagerMode) {
            this.audioManagerMode = audioManagerMode;

            return this;
        }

        public Builder setAudioManagerStream(int audioManagerStream) {
            this.audioManagerStream = audioManagerStream;
            return this;
        }

        public Builder setRoomConfig(LiveConfig roomConfig) {
            this.roomConfig = roomConfig;
            return this;
        }

        /**
         * Each call creates a fresh TvConfig, so one builder can produce several configs. For
         * example, build, then call setToleranceMs(500), then build again; the first config keeps
         * its old tolerance.
         */
        public TvConfig build() {
            TvConfig tvConfig = new TvConfig();
            tvConfig.startTimeMs = this.startTimeMs;
            tvConfig.toleranceMs = this.toleranceMs;
            tvConfig.enableSdkRecording = this.enableSdkRecording;
            tvConfig.handleAudioDevice = this.handleAudioDevice;
            tvConfig.audioManagerMode = this.audioManagerMode;
            tvConfig.audioManagerStream = this.audioManagerStream;
            tvConfig.roomConfig = this.roomConfig;
            return tvConfig;
        }
    }


}
