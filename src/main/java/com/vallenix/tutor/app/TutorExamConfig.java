package com.vallenix.tutor.app;

import android.support.annotation.Nullable;

/**
 * 模考解析配置。
 */
public final class TutorExamConfig {

    /**
     * 设置模考解析接口实现。
     */
    @Nullable
    public static ExamConfigProvider config;

    /**
     * 模考解析接口。
     */
    public interface ExamConfigProvider {
    }

    /**
     * 解析类型。
     */
    public enum AnalysisType {
        /**
         * 显示全部内容。
         */
        ALL,

        /**
         * 显示错题内容。
         */
        ERROR_SET,

        /**
         * 显示单道试题。
         */
        SINGLE;
    }
}
