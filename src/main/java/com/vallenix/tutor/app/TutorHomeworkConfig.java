package com.vallenix.tutor.app;

import android.support.annotation.Nullable;

/**
 * 作业解析配置。
 */
public final class TutorHomeworkConfig {

    /**
     * 设置作业解析接口实现。
     */
    @Nullable
    public static HomeworkConfigProvider config;

    /**
     * 作业解析接口。
     */
    public interface HomeworkConfigProvider {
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
