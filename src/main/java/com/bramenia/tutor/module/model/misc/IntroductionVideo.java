/*
 * Read-only holder for an introduction video's resource id, video and cover URLs and integer
 * duration, with getters and no setters or constructor.
 */
package com.bramenia.tutor.module.model.misc;

import com.vallenix.tutor.common.model.BaseData;

public class IntroductionVideo extends BaseData {

    private String videoResourceId;
    private String videoResourceUrl;
    private String coverResourceUrl;
    private int duration;

    public String getVideoResourceId() {
        return videoResourceId;
    }

    public String getVideoResourceUrl() {
        return videoResourceUrl;
    }

    public String getCoverResourceUrl() {
        return coverResourceUrl;
    }

    public int getDuration() {
        return duration;
    }
}
