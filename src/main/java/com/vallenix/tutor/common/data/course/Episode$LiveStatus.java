/*
 * Live lesson states matching the strings kept in Episode.liveStatus.
 */
package com.vallenix.tutor.common.data.course;

public enum Episode$LiveStatus {
    /**
     * 初始化
     */
    initialized,
    /**
     * 直播中
     */
    living,
    /**
     * 正在转为回放
     */
    converting,
    /**
     * 回放
     */
    replay;
}
