/*
 * Read-only holder for an introduction video: a resource id, plus the URLs of the video and of its
 * cover image.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

// 介绍视频资源信息
public class IntroductionVideo extends BaseData {
    private String videoResourceId;
    private String coverResourceUrl;
    private String videoResourceUrl;

    public String getVideoResourceId() {
        return videoResourceId;
    }

    public String getVideoResourceUrl() {
        return videoResourceUrl;
    }

    public String getCoverResourceUrl() {
        return coverResourceUrl;
    }
}
