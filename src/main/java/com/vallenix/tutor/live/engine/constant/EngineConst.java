package com.vallenix.tutor.live.engine.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 引擎常量
 */
public final class EngineConst {

    /**
     * 流媒体类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }
}
