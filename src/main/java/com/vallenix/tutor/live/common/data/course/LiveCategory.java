/*
 * Lists live room categories by integer code, each paired with a client protocol version. from
 * maps a code back to a constant by a linear scan and defaults to UNKNOWN. getTargetRoomClass maps
 * a constant plus a live or replay flag to the activity class that opens it. Two predicates group
 * the constants by school level.
 */
package com.vallenix.tutor.live.common.data.course;

import com.vallenix.tutor.live.helper.LiveAppConfigHelper;
import com.vallenix.tutor.live.highschool.large.HLargeLiveActivity;
import com.vallenix.tutor.live.highschool.large.HLargeReplayActivity;
import com.vallenix.tutor.live.highschool.small.HSmallReplayActivity;
import com.vallenix.tutor.live.mentor.MentorQALiveActivity;
import com.vallenix.tutor.live.mentor.MentorQAReplayActivity;
import com.vallenix.tutor.live.primary.large.english.PLargeEnglishLiveActivity;
import com.vallenix.tutor.live.primary.large.english.PLargeEnglishReplayActivity;
import com.vallenix.tutor.live.primary.large.foreign.PLargeForeignLiveActivity;
import com.vallenix.tutor.live.primary.large.foreign.PLargeForeignReplayActivity;
import com.vallenix.tutor.live.primary.large.large.PGroupLiveActivity;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.vallenix.tutor.live.primary.small.PSmallReplayActivity;
import com.vallenix.tutor.live.room.container.CommonRoomActivity;

public enum LiveCategory {
    UNKNOWN(0, 1),
    @Deprecated
    ONE_ON_ONE(1, 1),
    SOLUTION(2, 1),
    @Deprecated
    XIAO_SMALL(3, 1),
    XIAO_LARGE(4, 1),
    XIAO_LARGE_ENG(5, 1),
    @Deprecated
    ZHONG_SMALL(6, 1),
    ZHONG_LARGE(7, 1),
    /**
     * Only this constant carries protocol version 3; all the others carry 1.
     */
    XIAO_LARGE_FOREIGN(8, 3),
    GROUP(12, 1),
    MENTOR_QA(13, 1);

    private int category;
    private int clientProtocolVersion;

    private LiveCategory(int category, int clientProtVer) {
        this.category = category;
        this.clientProtocolVersion = clientProtVer;
    }

    public int getClientProtocolVersion() {
        return clientProtocolVersion;
    }

    public int getCategory() {
        return category;
    }

    public static LiveCategory from(int category) {
        // Scans all eleven constants in order; a code that matches none, such as 9, returns
        // UNKNOWN rather than null.
        for (LiveCategory lc : values()) {
            if (lc.category == category) {
                return lc;
            }
        }
        return UNKNOWN;
    }

    /**
     * Small categories have only a replay activity and return null for live; UNKNOWN, ONE_ON_ONE
     * and SOLUTION reach the default case and return null either way.
     */
    public static Class getTargetRoomClass(LiveCategory category, boolean isLive) {
        switch(category) {
        case XIAO_LARGE:
            return isLive ? PLargeLiveActivity.class : PLargeReplayActivity.class;
        case ZHONG_LARGE:
            return isLive ? HLargeLiveActivity.class : HLargeReplayActivity.class;
        case XIAO_LARGE_FOREIGN:
            return isLive ? PLargeForeignLiveActivity.class : PLargeForeignReplayActivity.class;
        case XIAO_SMALL:
            return isLive ? null : PSmallReplayActivity.class;
        case ZHONG_SMALL:
            return isLive ? null : HSmallReplayActivity.class;
        case XIAO_LARGE_ENG:
            // Config is read on each call: when the live or replay downgrade flag is set, the
            // dedicated English activity is used, and otherwise the shared CommonRoomActivity.
            return isLive ? 
                    (LiveAppConfigHelper.isEnglishLiveDowngraded() ? PLargeEnglishLiveActivity.class 
                            : CommonRoomActivity.class)
                    : (LiveAppConfigHelper.isEnglishReplayDowngraded() ? PLargeEnglishReplayActivity.class
                            : CommonRoomActivity.class);
        case GROUP:
            // Group classes have their own live activity but reuse the primary large replay
            // activity.
            return isLive ? PGroupLiveActivity.class : PLargeReplayActivity.class;
        case MENTOR_QA:
            return isLive ? MentorQALiveActivity.class : MentorQAReplayActivity.class;
        default:
            return null;
        }
    }

    /**
     * Only the two ZHONG constants count here; UNKNOWN, ONE_ON_ONE, SOLUTION and MENTOR_QA belong
     * to neither school level.
     */
    public boolean forHighSchool() {
        return this == ZHONG_SMALL || this == ZHONG_LARGE;
    }

    /**
     * GROUP counts as primary along with the four XIAO constants, which fits its use of the
     * primary large replay activity.
     */
    public boolean isPrimarySchool() {
        return this == XIAO_SMALL || this == XIAO_LARGE || this == XIAO_LARGE_ENG || this == XIAO_LARGE_FOREIGN
                || this == GROUP;
    }
}
