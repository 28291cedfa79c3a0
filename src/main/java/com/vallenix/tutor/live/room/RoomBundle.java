/*
 * Reads a room's launch arguments from an Android Bundle into typed fields once, at construction,
 * and exposes them through getters. Fields first get defaults and then bundle values. Episode,
 * team and teacher values are filled only when a serialized live episode is present. Loading also
 * pushes that episode's room-close delay to ErrorMessages.
 */
package com.vallenix.tutor.live.room;

import android.os.Bundle;

import com.vallenix.tutor.live.common.data.Teacher;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.module.mark.pastreplay.model.PastReplayMarkInfo;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.List;

public class RoomBundle {
    /**
     * Kept so getBundle can return the raw arguments. Fields are loaded only in the constructor,
     * so later changes to the bundle are not reflected.
     */
    private Bundle bundle;
    private List<Episode> linkedEpisodes;
    private boolean replayMode;
    private boolean offlineMode;
    private boolean replaySlim;
    private boolean pastReplay;
    private List<PastReplayMarkInfo> pastReplayMarks;
    /**
     * -1 means no start position. ReplayEngineManager adds 1 and seeks only when the result is
     * above 0.
     */
    private long startNpt;
    private boolean networkStateNotified;
    private int lessonId;
    private Episode liveEpisode;
    private int episodeId;
    private Team team;
    private int teamId;
    private Teacher teacher;
    private int teacherId;
    private String teacherNickname;
    private boolean eyeshieldNight;
    /**
     * The default of 1,800,000 ms (30 minutes) holds when no episode is present.
     */
    private long roomCloseDelayMs = 1800000L;

    public RoomBundle(Bundle bundle) {
        // A null bundle is rejected up front because loading reads it immediately.
        if (bundle == null) {
            throw new IllegalArgumentException("bundle shouldn't be null");
        }
        this.bundle = bundle;
        resetFields();
        loadFromBundle();
    }

    private void resetFields() {
        linkedEpisodes      = null;

        offlineMode         = false;
        replayMode          = false;
        replaySlim          = false;
        pastReplay          = false;
        pastReplayMarks     = null;

        startNpt             = -1;
        networkStateNotified = false;

        lessonId            = 0;
        liveEpisode         = null;
        team                = null;
        teacher             = null;

        episodeId           = 0;
        teamId              = 0;
        teacherId           = 0;
        teacherNickname     = "";

        roomCloseDelayMs    = 1800000L;
    }

    private void loadFromBundle() {
        // Lists arrive as JSON strings and are decoded with TypeTokens that keep the element type.
        linkedEpisodes = GsonHelper.fromJsonList(
                bundle.getString("linkedEpisodes"),
                new TypeToken<List<Episode>>() {}.getType());

        replayMode      = bundle.getBoolean("replayMode");
        offlineMode     = bundle.getBoolean("offlineMode");
        replaySlim      = bundle.getBoolean("replaySlim");
        pastReplay      = bundle.getBoolean("pastReplay", false);
        pastReplayMarks = GsonHelper.fromJsonList(
                bundle.getString("pastReplayMarks"),
                new TypeToken<List<PastReplayMarkInfo>>() {}.getType());

        // A missing key gives -1, the "no start position" value.
        startNpt        = bundle.getLong("startNpt", -1);
        networkStateNotified = bundle.getBoolean("networkStateHasNotified", false);

        // A nonzero bundle lessonId wins. Only 0 falls back to the episode's lesson id below.
        lessonId        = bundle.getInt("lessonId", 0);
        eyeshieldNight  = bundle.getBoolean("extra_eyeshield_night", false);

        liveEpisode     = (Episode) bundle.getSerializable("liveEpisode");

        // Without a live episode, the episode, team and teacher fields keep their resetFields
        // defaults, such as episodeId 0 and an empty nickname, and ErrorMessages is not updated.
        if (liveEpisode == null) {
            return;
        }

        if (lessonId == 0) {
            lessonId    = liveEpisode.getLessonId();
        }

        episodeId       = liveEpisode.getId();
        team            = liveEpisode.getTeam();
        teamId          = liveEpisode.getTeamId();
        teacher         = liveEpisode.teacher;
        // A null teacher leaves teacherId 0 and an empty nickname.
        if (teacher != null) {
            teacherId       = teacher.id;
            teacherNickname = teacher.nickname;
        }

        roomCloseDelayMs    = liveEpisode.getRoomCloseMsAfterEndBelling();
        // A static setting, so it affects ErrorMessages beyond this instance.
        ErrorMessages.setAutoCloseMillis(roomCloseDelayMs);
    }


    public Bundle getBundle() {
        return bundle;
    }


    public List<Episode> getLinkedEpisodes() {
        return linkedEpisodes;
    }


    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isReplayMode() {
        return replayMode;
    }

    public boolean isReplaySlim() {
        return replaySlim;
    }

    public boolean isPastReplay() {
        return pastReplay;
    }

    public List<PastReplayMarkInfo> getPastReplayMarks() {
        return pastReplayMarks;
    }


    public long getStartNpt() {
        return startNpt;
    }

    public boolean isNetworkStateNotified() {
        return networkStateNotified;
    }


    public int getLessonId() {
        return lessonId;
    }

    public Episode getLiveEpisode() {
        return liveEpisode;
    }


    public int getEpisodeId() {
        return episodeId;
    }

    public Team getTeam() {
        return team;
    }

    public int getTeamId() {
        return teamId;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }

    public String getTeacherAvatar() {
        // Null when the episode has no teacher or no episode was loaded.
        return teacher != null ? teacher.avatar : null;
    }


    public boolean isEyeshieldNight() {
        return eyeshieldNight;
    }


    /**
     * Null when there is no episode or no category; otherwise the category's toString.
     */
    public String getLiveCategoryName() {
        if (liveEpisode == null) {
            return null;
        }
        LiveCategory liveCategory = liveEpisode.getLiveCategory();
        if (liveCategory == null) {
            return null;
        }
        return liveCategory.toString();
    }
}
