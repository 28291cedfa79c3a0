/*
 * Defines an abstract byte-array store keyed by strings, plus a helper that builds those keys from
 * replay coordinates.
 */
package com.vallenix.tutor.live.replay.cache;

import com.vallenix.tutor.live.common.data.episode.ReplayDataType;

/**
 * 回放数据的键值缓存
 */
abstract public class ReplayCache {

    public abstract void put(String key, byte[] value);

    public abstract byte[] get(String key);

    public abstract void remove(String key);

    // cache-key格式: {type}_{schoolId}_{episodeId}_{dataType}_{num}
    public static String buildKey(int type, int schoolId, long episodeId, ReplayDataType dataType, int num) {
        // Fields are joined with underscores in a fixed order. For example, type 1, school 2,
        // episode 300, a data type whose url key is "x" and num 4 give "1_2_300_x_4". dataType
        // must be non-null because getUrlKey is called on it.
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        builder.append("_");
        builder.append(schoolId);
        builder.append("_");
        builder.append(episodeId);
        builder.append("_");
        builder.append(dataType.getUrlKey());
        builder.append("_");
        builder.append(num);
        return builder.toString();
    }
}
