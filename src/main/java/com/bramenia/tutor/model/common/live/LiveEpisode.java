/*
 * Plain data holder for one live episode, with its team, teacher, lesson id, room key, record
 * info, categories and start, end and open times, all as public fields read and written directly.
 */
package com.bramenia.tutor.model.common.live;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.episode.RecordLiveInfo;
import com.bramenia.tutor.model.common.lesson.Team;
import com.bramenia.tutor.model.common.teacher.Teacher;

public class LiveEpisode extends BaseData
{
    public Team team;
    public long startTime;
    public long endTime;
    public long openTime;
    public Teacher teacher;
    public String name;
    public int id;
    public RecordLiveInfo recordLiveInfo;
    public String category;
    public int liveCategory;
    public Episode.RoomKey roomKey;
    public int lessonId;
    public long roomCloseMsAfterEndBelling;
}
