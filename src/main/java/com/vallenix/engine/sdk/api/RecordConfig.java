/*
 * Serializable recording settings, made up of a RecordMode and a front-camera flag, with no
 * setters. Values come from Builder.build() or otherwise stay at null and false.
 */
package com.vallenix.engine.sdk.api;

import java.io.Serializable;

/**
 * 说明：录制配置 <br>
 */
public class RecordConfig implements Serializable {

    private RecordMode mode;
    private boolean defaultFrontCamera;

    /**
     * 获取录制模式
     * @return 录制模式
     */
    public RecordMode getMode() {
        return mode;
    }

    /**
     * True only for Chorus; a null mode, from a Builder on which no mode method was called, gives
     * false.
     */
    public boolean isChorus() {
        return mode == RecordMode.Chorus;
    }

    public boolean isDefaultFrontCamera() {
        return defaultFrontCamera;
    }

    /**
     * 构造RecordConfig
     */
    public static class Builder {

        private RecordMode mode;
        private boolean defaultFrontCamera;

        /**
         * 选择独唱模式
         */
        public Builder solo() {
            // The no-argument solo() and chorus() default the front camera to true. Each mode call
            // overwrites both fields, so the last one called wins.
            mode = RecordMode.Solo;
            defaultFrontCamera = true;
            return this;
        }

        /**
         * 选择合唱模式
         */
        public Builder chorus() {
            mode = RecordMode.Chorus;
            defaultFrontCamera = true;
            return this;
        }

        /**
         * 选择独唱模式
         * @param defaultFront  是否默认使用前置摄像头
         */
        public Builder solo(boolean defaultFront) {
            mode = RecordMode.Solo;
            this.defaultFrontCamera = defaultFront;
            return this;
        }

        /**
         * 选择合唱模式
         * @param defaultFront 是否默认使用前置摄像头
         */
        public Builder chorus(boolean defaultFront) {
            mode = RecordMode.Chorus;
            this.defaultFrontCamera = defaultFront;
            return this;
        }

        /**
         * 构造RecordConfig
         * @return RecordConfig
         */
        public RecordConfig build() {
            // Copies the builder's current values into a new instance, so one Builder can produce
            // several independent configs.
            RecordConfig config = new RecordConfig();
            config.mode = mode;
            config.defaultFrontCamera = defaultFrontCamera;
            return config;
        }
    }

    /**
     * RecordMode
     */
    public enum RecordMode {
        /**
         * Solo
         */
        Solo,
        /**
         * Chorus
         */
        Chorus,
    }
}
