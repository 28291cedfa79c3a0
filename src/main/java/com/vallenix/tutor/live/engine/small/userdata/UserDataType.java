/*
 * Maps each numeric user-data code to a constant and to the UserData class that represents it.
 * fromInt turns a code read off the wire into its constant through a lookup table built once, and
 * newUserData creates a fresh empty instance of that constant's class. That instance is then
 * filled by parsing. Codes are not contiguous, so numbers that fall in the gaps resolve to
 * nothing.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import java.util.HashMap;
import java.util.Map;

public enum UserDataType {
    // data
    ROOM_SNAPSHOT(1001, RoomSnapshot.class),
    ROOM_INFO(1002, RoomInfo.class),
    PAGE_STATE(1003, PageState.class),
    TEACHER_INFO(1004, TeacherInfo.class),
    STUDENT_ENTER_RESULT(1005, StudentEnterResult.class),

    STUDENT_STATE(1007, StudentState.class),
    MEMBERSHIP(1008, Membership.class),
    UPDATE_STUDENT_ONLINE_TYPE(1009, UpdateStudentOnlineType.class),

    SEND_MESSAGE(1013, ChatTextMessage.class),
    SEND_MESSAGE_RESULT(1014, SendMessageResult.class),

    PAGE(1017, Page.class),
    INSERT_PAGE_AFTER(1018, InsertPageAfter.class),
    POINT(1020, Point2.class),
    STROKE(1021, SmallUserData.class),
    STROKE_INFO(1022, StrokeInfo.class),
    SECTION(1023, Section.class),

    KEYNOTE_INFO(1026, KeynoteInfo.class),

    START_RECEIVE(1027, StartReceive.class),
    STOP_RECEIVE(1028, StopReceive.class),

    START_SEND(1029, StartSend.class),
    STOP_SEND(1030, StopSend.class),

    // talk
    BAN(1031, Ban.class),
    UNBAN(1033, Unban.class),
    BAN_INFO(1035, BanInfo.class),
    BAN_SNAPSHOT(1036, BanSnapshot.class),

    USER_ENTRY(1037, UserEntry.class),
    HANDS_UP(1038, HandsUp.class),
    CANCEL_HANDS_UP(1039, CancelHandsUp.class),
    ROOM_MIC_STATE(1040, RoomMicState.class),
    APPROVE_MIC(1041, ApproveMic.class),
    REMOVE_MIC(1042, RemoveMic.class),
    CANCEL_ALL_MIC(1043, CancelAllMic.class),
    STAGE(1044, Stage.class),
    STAGE_INFO(1045, StageInfo.class),
    UPDATE_STAGE(1046, UpdateStage.class),
    ACTIVE_STAGE(1047, ActiveStage.class),

    SERVER_NOTIFY(1049, ServerNotify.class),
    REAL_TIME_STROKE_HEADER(1050, RealTimeStrokeHeader.class),
    REAL_TIME_STROKE(1051, RealTimeStroke.class),
    UPDATE_USER_INFO(1052, UpdateUserInfo.class),
    STUDENT_INFO(1053, StudentInfo.class),
    SPEAKING_STATE(1055, SpeakingState.class),
    START_SPEAKING(1057, StartSpeaking.class),
    END_SPEAKING(1059, EndSpeaking.class),

    USER_REWARD_UPDATED(1061, UserRewardUpdated.class),
    GIVE_REWARD(1062, GiveReward.class),
    OPEN_REWARD_RANK(1063, OpenRewardRank.class),
    CLOSE_REWARD_RANK(1064, CloseRewardRank.class),
    REWARD_STATE(1065, RewardState.class),

    BALLOT_CARD_STATE(1066, BallotCardState.class),
    BALLOT_CARD_STATISTICS_UPDATED(1067, BallotCardStatisticsUpdated.class),
    START_BALLOT_CARD(1068, StartBallotCard.class),
    STOP_BALLOT_CARD(1069, StopBallotCard.class),
    PUBLISH_BALLOT_CARD(1070, PublishBallotCard.class),
    END_BALLOT_CARD(1071, EndBallotCard.class),

    /**
     * This code sits far outside the 1001–1071 block that all other constants use.
     */
    SYSTEM_MESSAGE(10000, SystemMessage.class),
    ;

    /**
     * Filled in the static block below, after all constants exist. All codes listed here are
     * distinct, so no entry overwrites another.
     */
    private static final Map<Integer, UserDataType> INT2VALUE;

    static {
        INT2VALUE = new HashMap<Integer, UserDataType>();
        UserDataType[] values = UserDataType.values();
        for (UserDataType value : values) {
            INT2VALUE.put(value.toInt(), value);
        }
    }

    private final int value;
    private final Class<? extends UserData> protoType;

    private UserDataType(int value, Class<? extends UserData> protoType) {
        this.value = value;
        this.protoType = protoType;
    }

    /**
     * Builds a new object through the class's public no-argument constructor on each call. If
     * reflection fails, the stack trace is printed and null is returned, so callers must check for
     * null before parsing into the result.
     */
    public UserData newUserData() {
        UserData result = null;
        try {
            result = protoType.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int toInt() {
        return value;
    }

    /**
     * Returns null for any code without a constant. For example, fromInt(1006) and fromInt(1010)
     * give null, while fromInt(10000) gives SYSTEM_MESSAGE.
     */
    public static UserDataType fromInt(int val) {
        if (INT2VALUE.containsKey(val)) {
            return INT2VALUE.get(val);
        } else {
            return null;
        }
    }

}
