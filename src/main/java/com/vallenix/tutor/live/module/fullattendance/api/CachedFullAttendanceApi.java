/*
 * Serves the group rank for a room from a replay cache file when one can be read, and otherwise
 * falls back to the network request. The cached object is wrapped in an ImmediateCall, so callers
 * handle both paths through the same Call type.
 */
package com.vallenix.tutor.live.module.fullattendance.api;

import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank;
import com.vallenix.tutor.live.network.ImmediateCall;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import retrofit2.Call;

/**
 * 排名信息支持缓存.
 */
public class CachedFullAttendanceApi extends FullAttendanceApi {
    @Override
    public Call<FullAttendanceRank> getFullAttendanceRank2(final int roomId) {
        ReplayCache replayCache = ReplayCache.getDefault();
        String rankFile = replayCache.getFullAttendanceRankPath(roomId);
        // The TypeToken keeps the generic type for deserialising the cached file; a null result
        // means there is no usable cache.
        final FullAttendanceRank cached = replayCache.readCacheObject(rankFile, new TypeToken<FullAttendanceRank>() {
        }.getType());
        if (null != cached) {
            return new ImmediateCall<FullAttendanceRank>() {
                @Override
                protected FullAttendanceRank produce() {
                    // produce hands back the object read above, captured when this method was
                    // called.
                    return getRank();
                }

                protected FullAttendanceRank getRank() {
                    return cached;
                }
            };
        } else {
            return super.getFullAttendanceRank2(roomId);
        }
    }
}
