package com.vallenix.tutor.common.data;

/**
 * 时间、课时信息
 */
public class TimeRangeEpisodeCount extends TimeRangeData {

    /**
     * 课时数
     */
    public int episodeCount;
}
