/*
 * Lesson channel entry that adds three read-only values to IdName: a pinned flag, a banner display
 * flag and its ChannelZone.
 */
package com.bramenia.tutor.module.lessonlist.home.model;

import com.vallenix.tutor.common.model.IdName;

/**
 * 课程频道数据
 */
public class LessonChannel extends IdName
{
    private boolean pinned;
    private boolean displayBanner;
    private ChannelZone channelZone;

    public boolean isPinned()
    {
        return pinned;
    }

    public boolean isDisplayBanner()
    {
        return displayBanner;
    }

    public ChannelZone getChannelZone()
    {
        return channelZone;
    }
}
