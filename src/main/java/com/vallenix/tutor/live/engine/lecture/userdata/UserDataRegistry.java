/*
 * Maps each numeric message type code to the IUserData class that handles it. The table is filled
 * once, in a static block, when the class is first loaded. Each class shown in this document
 * returns its own key from getType, so a code read off the wire finds the class, and an instance
 * reports the code it belongs under. Codes run mostly from 128 to 330, with a few larger codes for
 * broadcast, group and direct-message types.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.common.userdata.ActiveStageResult;
import com.vallenix.tutor.live.engine.common.userdata.EndClass;
import com.vallenix.tutor.live.engine.common.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.common.userdata.InsertPageResult;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState;
import com.vallenix.tutor.live.engine.common.userdata.PageTo;
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStroke;
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader;
import com.vallenix.tutor.live.engine.common.userdata.RoomBroadcast;
import com.vallenix.tutor.live.engine.common.userdata.ServerNotify;
import com.vallenix.tutor.live.engine.common.userdata.StageInfo;
import com.vallenix.tutor.live.engine.common.userdata.StartClass;
import com.vallenix.tutor.live.engine.common.userdata.Stroke;
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo;
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage;
import com.vallenix.tutor.live.engine.common.userdata.UpdateUserInfo;
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics;
import com.vallenix.tutor.live.engine.common.userdata.ballot.EndBallot;
import com.vallenix.tutor.live.engine.common.userdata.ballot.EndBallotResult;
import com.vallenix.tutor.live.engine.common.userdata.ballot.StartBallot;
import com.vallenix.tutor.live.engine.common.userdata.ballot.StartBallotResult;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.CloseSingleQuestionQuizRank;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.EndSingleQuestionQuiz;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizRankUpdated;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.StartSingleQuestionQuiz;
import com.vallenix.tutor.live.engine.lecture.userdata.chat.PollVote;
import com.vallenix.tutor.live.engine.lecture.userdata.group.DirectMessageDown;
import com.vallenix.tutor.live.engine.lecture.userdata.group.IntegrateGroupState;
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentApplyMicState;
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentOnlineState;
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentStyle;
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentVideoSubscribedState;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.EndLiveQuiz;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizRankUpdated;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizStatisticsUpdated;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.StartLiveQuiz;
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult;

import java.util.HashMap;
import java.util.Map;

public class UserDataRegistry {

    /**
     * A plain static HashMap shared by every caller. A code with no entry gives null from get, and
     * putting an existing key again would silently replace its class.
     */
    private static Map<Integer, Class<? extends IUserData>> classesByType = new HashMap<Integer, Class<? extends IUserData>>();

    /**
     * Returns the map itself rather than a copy, so any change a caller makes is seen by every
     * other user of the registry.
     */
    public static Map<Integer, Class<? extends IUserData>> getClassesByType() {
        return classesByType;
    }

    static {
        // Keys are unique across the whole block. Classes named without an import live in this
        // package, and the imported ones come from the common userdata packages.
        classesByType.put(128, LargeRoomInfo.class);
        classesByType.put(130, Membership.class);
        classesByType.put(134, StartClass.class);
        classesByType.put(136, StartClassResult.class);
        classesByType.put(138, EndClass.class);
        classesByType.put(140, EndClassResult.class);
        classesByType.put(144, LectureKeynoteInfoVO.class);
        classesByType.put(146, StrokeInfo.class);
        classesByType.put(148, PageTo.class);
        classesByType.put(150, InsertPageAfter.class);
        classesByType.put(152, InsertPageResult.class);
        classesByType.put(154, Stroke.class);
        classesByType.put(164, OpenDevice.class);
        classesByType.put(166, CloseDevice.class);
        classesByType.put(172, StartSend.class);
        classesByType.put(174, StopSend.class);
        classesByType.put(176, RoomSnapshot.class);
        classesByType.put(180, Ban.class);
        // Example: code 182 maps to Unban.class, whose getType returns 182, so lookup and
        // serialisation agree on the code.
        classesByType.put(182, Unban.class);
        classesByType.put(184, BanSnapshot.class);
        classesByType.put(186, ApplyMic.class);
        classesByType.put(187, ApplyMicResult.class);
        classesByType.put(188, CancelMic.class);
        classesByType.put(189, CancelMicResult.class);
        classesByType.put(190, ApproveMic.class);
        classesByType.put(192, CancelAllMic.class);
        classesByType.put(196, RoomApplyMicState.class);
        classesByType.put(198, BanInfo.class);
        classesByType.put(202, UpdateSection.class);
        classesByType.put(204, InsertSection.class);
        classesByType.put(206, StageInfo.class);
        classesByType.put(208, UpdateStage.class);
        classesByType.put(210, ActiveStage.class);
        classesByType.put(211, ActiveStageResult.class);
        classesByType.put(212, ServerNotify.class);
        classesByType.put(214, BallotStatistics.class);
        classesByType.put(216, StartBallot.class);
        classesByType.put(217, StartBallotResult.class);
        classesByType.put(218, EndBallot.class);
        classesByType.put(219, EndBallotResult.class);
        // Insertion order has no effect on a HashMap, so 223 and 224 being added before 220 and
        // 222 changes nothing.
        classesByType.put(223, AllBan.class);
        classesByType.put(224, AllBanResult.class);
        classesByType.put(220, RealTimeStrokeHeader.class);
        classesByType.put(222, RealTimeStroke.class);
        classesByType.put(225, TeamInfo.class);
        classesByType.put(234, UpdateUserInfo.class);
        classesByType.put(235, UserMicState.class);
        classesByType.put(240, LargePageState.class);
        classesByType.put(241, StartLiveQuiz.class);
        classesByType.put(242, EndLiveQuiz.class);
        classesByType.put(243, LiveQuizState.class);
        classesByType.put(244, LiveQuizStatisticsUpdated.class);
        classesByType.put(245, LiveQuizRankUpdated.class);
        classesByType.put(250, TeacherInfo.class);
        classesByType.put(251, StudentState.class);
        // This is the imported StudentEnterResult from the normal package. The group package has a
        // class of the same name, registered below under its full name.
        classesByType.put(252, StudentEnterResult.class);
        classesByType.put(255, UpdateStudentOnlineType.class);
        classesByType.put(260, LargeRoomConfig.class);
        classesByType.put(263, LargeQuizConfig.class);
        classesByType.put(264, StyleConfig.class);
        classesByType.put(265, RewardRankConfig.class);
        classesByType.put(266, LargeStudentRoomConfig.class);
        classesByType.put(280, TeamScoreState.class);
        classesByType.put(281, OpenTeamScoreRank.class);
        classesByType.put(282, CloseTeamScoreRank.class);
        classesByType.put(300, StartSingleQuestionQuiz.class);
        classesByType.put(301, EndSingleQuestionQuiz.class);
        classesByType.put(302, SingleQuestionQuizState.class);
        classesByType.put(304, SingleQuestionQuizRankUpdated.class);
        classesByType.put(305, CloseSingleQuestionQuizRank.class);
        classesByType.put(310, UserStyleState.class);
        classesByType.put(320, PollVote.class);
        // A nested class gets its own code, separate from PollVote's 320.
        classesByType.put(321, PollVote.PollVoteItem.class);
        classesByType.put(322, TeamScoreRankUpdated.class);
        classesByType.put(330, PageGroupState.class);

        // Codes outside the 128–330 range share the same map and lookup, so they need no special
        // handling.
        classesByType.put(10018, RoomBroadcast.class);
        // The fully qualified name is needed because the simple name StudentEnterResult already
        // refers to the normal package's class (252).
        classesByType.put(70001, com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult.class);
        classesByType.put(70002, IntegrateGroupState.class);
        classesByType.put(70003, NotifyStudentOnlineState.class);
        classesByType.put(70004, NotifyStudentApplyMicState.class);
        classesByType.put(70005, NotifyStudentStyle.class);
        classesByType.put(70105, StudentVideoSubscribedState.class);

        classesByType.put(10020, DirectMessageDown.class);
    }
}
