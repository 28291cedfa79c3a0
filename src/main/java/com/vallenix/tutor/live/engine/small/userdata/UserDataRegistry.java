/*
 * Maps each numeric user data type code to the IUserData class that handles it, so code holding
 * only a type code can find the class that decodes it. The table is filled once in a static
 * initializer when the class is first used, and getClassesByType hands out that same map. Each key
 * is meant to equal the getType value of its class, as with 1033 for Unban, 1046 for UpdateStage,
 * 1037 for UserEntry and 1052 for UpdateUserInfo.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.CloseSingleQuestionQuizRank;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.EndSingleQuestionQuiz;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.PublishSingleQuestionQuizRank;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.StartSingleQuestionQuiz;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so the table is shared by every user of the class.
 */
public class UserDataRegistry {

    // user data type code -> implementing class
    private static Map<Integer, Class<? extends IUserData>> classesByType;
    static {
        // A plain HashMap: a lookup for a code with no entry, such as 1006 or 1010, returns null,
        // so callers must handle unknown codes themselves.
        classesByType = new HashMap<Integer, Class<? extends IUserData>>();
        // put replaces any earlier value for the same key, so a repeated code would keep only the
        // last class listed. Each code in this list appears once.
        classesByType.put(1001, RoomSnapshot.class);
        classesByType.put(1002, RoomInfo.class);
        classesByType.put(1003, PageState.class);
        classesByType.put(1004, TeacherInfo.class);
        classesByType.put(1005, StudentEnterResult.class);
        classesByType.put(1007, StudentState.class);
        classesByType.put(1008, Membership.class);
        classesByType.put(1009, UpdateStudentOnlineType.class);
        classesByType.put(1013, SendMessage.class);
        classesByType.put(1014, SendMessageResult.class);
        classesByType.put(1017, Page.class);
        classesByType.put(1018, InsertPageAfter.class);
        classesByType.put(1020, Point.class);
        classesByType.put(1021, Stroke.class);
        classesByType.put(1022, StrokeInfo.class);
        classesByType.put(1023, Section.class);
        classesByType.put(1026, KeynoteInfo.class);
        classesByType.put(1029, StartSend.class);
        classesByType.put(1030, StopSend.class);
        classesByType.put(1031, Ban.class);
        classesByType.put(1033, Unban.class);
        classesByType.put(1035, BanInfo.class);
        classesByType.put(1036, BanSnapshot.class);
        classesByType.put(1037, UserEntry.class);
        classesByType.put(1038, HandsUp.class);
        classesByType.put(1039, CancelHandsUp.class);
        classesByType.put(1040, RoomMicState.class);
        classesByType.put(1041, ApproveMic.class);
        classesByType.put(1042, RemoveMic.class);
        classesByType.put(1043, CancelAllMic.class);
        classesByType.put(1044, Stage.class);
        classesByType.put(1045, StageInfo.class);
        classesByType.put(1046, UpdateStage.class);
        classesByType.put(1047, ActiveStage.class);
        classesByType.put(1049, ServerNotify.class);
        classesByType.put(1050, RealTimeStrokeHeader.class);
        classesByType.put(1051, RealTimeStroke.class);
        classesByType.put(1052, UpdateUserInfo.class);
        classesByType.put(1053, StudentInfo.class);
        classesByType.put(1062, GiveReward.class);
        classesByType.put(1063, OpenRewardRank.class);
        classesByType.put(1064, CloseRewardRank.class);
        classesByType.put(1065, RewardState.class);
        classesByType.put(1066, BallotCardState.class);
        classesByType.put(1067, BallotCardStatisticsUpdated.class);
        classesByType.put(1068, StartBallotCard.class);
        classesByType.put(1069, StopBallotCard.class);
        classesByType.put(1070, PublishBallotCard.class);
        classesByType.put(1071, EndBallotCard.class);
        classesByType.put(1074, RoomConfig.class);
        classesByType.put(1075, QuizConfig.class);
        // The single-question quiz classes come from the singlequestionquiz subpackage imported
        // above, while every other class listed is in this package.
        classesByType.put(1076, SingleQuestionQuizState.class);
        classesByType.put(1078, StartSingleQuestionQuiz.class);
        classesByType.put(1079, EndSingleQuestionQuiz.class);
        classesByType.put(1080, PublishSingleQuestionQuizRank.class);
        classesByType.put(1081, CloseSingleQuestionQuizRank.class);
        classesByType.put(1091, StudentRoomConfig.class);
        classesByType.put(1100, RolePlayState.class);
    }

    /**
     * Returns the live map, not a copy, so a put or remove by any caller changes the lookup for
     * all callers.
     */
    public static Map<Integer, Class<? extends IUserData>> getClassesByType() {
        return classesByType;
    }
}
