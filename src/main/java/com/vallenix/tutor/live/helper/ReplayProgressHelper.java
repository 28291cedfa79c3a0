/*
 * Stores each episode's replay progress, a ratio plus a timestamp, in the "replay" key-value
 * store. Saves write JSON under "<episodeId>v2". A load reads that key and, when it yields no
 * object, falls back to a bare float under "<episodeId>v1" with timestamp 0 and -1 as the float
 * default. getReplayPercent turns the stored ratio into a resume position.
 */
package com.vallenix.tutor.live.helper;

import androidx.core.util.Pair;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.helper.PrefManager;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.storage.KeyValueStore;

public class ReplayProgressHelper {

    public static class ReplayProgress extends BaseData {
        public ReplayProgress(float progress, long timestamp) {
            this.progress = progress;
            this.timestamp = timestamp;
        }

        private float progress;
        private long timestamp;
    }
    private static IDebugLog debugLog = FrogLog.createLog("pdfInfo");

    public static void saveProgress(int episodeId, float progress, long timestamp) {
        ReplayProgress replayProgress = new ReplayProgress(progress, timestamp);
        getReplayStore().putString3(buildV2Key(episodeId), GsonHelper.toJson2(replayProgress));
    }

    public static void saveProgressRatio(int episodeId, int current, int length) {
        // Negative positions and non-positive lengths save nothing; a position past the end is
        // clamped, so 120 of 90 stores 1.0 and 45 of 90 stores 0.5.
        if (current < 0 || length <= 0) {
            return;
        }
        if (current > length) {
            current = length;
        }
        float progressRatio = (float)(current * 1.0 / length);
        // The timestamp is server time, not the device clock.
        long serverTimestamp = com.vallenix.tutor.live.common.util.TimeUtils.getServerTime();
        saveProgress(episodeId, progressRatio, serverTimestamp);
    }

    public static Pair<Float, Long> loadProgress(int episodeId) {
        String result = getReplayStore().getString(buildV2Key(episodeId), "");
        ReplayProgress replayProgress = GsonHelper.fromJson3(result, ReplayProgress.class);
        if (replayProgress == null) {
            return new Pair<>(getReplayStore().getFloat(buildV1Key(episodeId), -1f), 0L);
        }
        return new Pair<>(replayProgress.progress, replayProgress.timestamp);
    }

    /**
     * 获取回放的进度百分比
     *
     * @param episodeId
     * @return
     */
    public static int getReplayPercent(int episodeId, int duration) {

        // Returns duration times the ratio, minus 10, in duration's units: ratio 0.5 with duration
        // 600 gives 290. A ratio of magnitude 1 or more, including a finished 1.0 and the -1
        // default, gives 0, as does any result at or below 0.
        float playbackProgress = loadProgress(episodeId).first;
        int percentage = 0;
        if (Math.abs(playbackProgress) < 1f) {
            percentage = (int)(duration * playbackProgress) - 10;
        }
        if (percentage <= 0) {
            percentage = 0;
        }

        debugLog.warn(String.format("getReplayPercent:%d:%f", episodeId, playbackProgress));
        return percentage;
    }

    public static void clearProgress() {
        // Removes every entry in the "replay" store, for all episodes and both key versions.
        getReplayStore().clearAll();
    }

    private static String buildV2Key(int episodeId) {

        return String.valueOf(episodeId) + "v2";
    }

    private static String buildV1Key(int episodeId) {
        return String.valueOf(episodeId) + "v1";
    }

    private static KeyValueStore getReplayStore() {
        return PrefManager.openKV("replay");
    }
}
