/*
 * Groups lesson and lucky-money share details with two message strings and the episode and lesson
 * identifiers they belong to. The lesson category is kept as text and converted only when it is
 * read.
 */
package com.vallenix.tutor.data.season;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.course.lesson.LessonCategory;

public class PayForward extends BaseData
{
    private static final long serialVersionUID = 7244616090431334547L;

    private LessonShareInfo lessonShareInfo;
    private LuckyMoneyShareInfo luckyMoneyShareInfo;
    private String officialWeixinAccountMessage;
    private String inventoryMessage;
    private int episodeId;
    private String lessonCategory;
    private int lessonId;

    public int getLessonId()
    {
        return lessonId;
    }

    /**
     * Converts the stored text through LessonCategory.fromValue on every call. What a null or
     * unknown string becomes is decided by that method, not here.
     */
    public LessonCategory getLessonCategory()
    {
        return LessonCategory.fromValue(lessonCategory);
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public LuckyMoneyShareInfo getLuckyMoneyShareInfo()
    {
        return luckyMoneyShareInfo;
    }

    public LessonShareInfo getLessonShareInfo()
    {
        return lessonShareInfo;
    }

    public String getInventoryMessage()
    {
        return inventoryMessage;
    }

    public String getOfficialWeixinAccountMessage()
    {
        return officialWeixinAccountMessage;
    }
}
