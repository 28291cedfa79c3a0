/*
 * Keeps the last page index of exercise views in the "exercisePage" key-value store, with -1 as
 * the value for a key that was never saved. Replay keys combine getLiveId, the exercise id and a
 * start time; live keys use only the lecture exercise id.
 */
package com.vallenix.tutor.live.helper;

import android.annotation.SuppressLint;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.PrefManager;
import com.bramenia.android.common.storage.KeyValueStore;

import java.util.List;

@SuppressLint("DefaultLocale")
public class ExercisePageStore {

    public static void saveReplayPage(int exerciseId, long startTime, int pageIndex) {
        pageStore().putInt2(replayKey(exerciseId, startTime), pageIndex);
    }

    public static int getReplayPage(int exerciseId, long startTime) {
        return pageStore().getInt(replayKey(exerciseId, startTime), -1);
    }

    /**
     * Removes one replay entry per start time. An empty list removes nothing, and start times that
     * were never saved have nothing to remove.
     */
    public static void clearReplayPages(int exerciseId, List<Long> startTimes) {
        for (long startTime : startTimes) {
            pageStore().remove2(replayKey(exerciseId, startTime));
        }
    }

    /**
     * With getLiveId 7, exercise 12 and start time 1000, the key is "7:12:1000:replay:page".
     */
    private static String replayKey(int exerciseId, long startTime) {
        return String.format("%d:%d:%d:replay:page", getLiveId(), exerciseId, startTime);
    }

    public static int getLivePage(int lectureExerciseId) {
        return pageStore().getInt(liveKey(lectureExerciseId), -1);
    }

    private static String liveKey(int lectureExerciseId) {
        return String.format("%d:live:page", lectureExerciseId);
    }

    /**
     * Clears every key in the store, both replay and live pages, for every id.
     */
    public static void clearPages() {
        pageStore().clearAll();
    }

    /**
     * Each call opens the store again through PrefManager.openKV instead of keeping a reference.
     */
    private static KeyValueStore pageStore() {
        return PrefManager.openKV("exercisePage");
    }

    private static int getLiveId()
    {
        return LiveAndroid.getSupports().getUserId();
    }
}
