/*
 * Holds a video exercise's sheet id, web-app exercise configs, video URLs and transcoded video id.
 * The getters are read-only and return the stored lists themselves, not copies, so changes made by
 * callers reach this object.
 */
package com.bramenia.tutor.primary.module.video.exercise.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

public class VideoConfigs extends BaseData {
    private int sheetId;
    private List<VideoExerciseWebAppInfo> webAppConfigs;
    private List<String> videoUrls;
    private long transcodedVideoId;

    public int getSheetId() {
        return sheetId;
    }

    public List<VideoExerciseWebAppInfo> getWebAppConfigs() {
        return webAppConfigs;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public long getTranscodedVideoId() {
        return transcodedVideoId;
    }
}
