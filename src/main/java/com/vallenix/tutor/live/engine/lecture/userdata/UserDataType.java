/*
 * Registers each kind of user data with its integer wire code and the class that handles it.
 * fromInt turns a received code into a constant. newUserData then gives a fresh instance of the
 * mapped class, whose own parseFrom and writeTo handle the bytes, as the sign-in, full-attendance
 * and system-message classes do. toInt gives the code back for tagging outgoing data. The
 * code-to-constant table is built once, when the enum loads.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.lecture.userdata.ballot.BallotStatistics;
import com.vallenix.tutor.live.engine.lecture.userdata.ballot.EndBallot;
import com.vallenix.tutor.live.engine.lecture.userdata.ballot.EndBallotResult;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.SingleQuestionQuizState;

import java.util.HashMap;
import java.util.Map;

public enum UserDataType {
    ROOM_INFO(128, RoomInfo.class),

    MEMBERSHIP(130, ChatDataProvider.class),

    /**
     * 开课请求
     */
    START_CLASS(134, MicModule.class),

    /**
     * 开课请求结果
     */
    START_CLASS_RESULT(136, StartClassResult.class),

    END_CLASS(138, EndClass.class),

    END_CLASS_RESULT(140, EndClassResult.class),

    /**
     * 发消息
     */
    SEND_MESSAGE(142, SendMessage.class),
    SEND_MESSAGE_RESULT(143, SendMessageResult.class),

    KEYNOTE_INFO(144, KeynoteInfo.class), // 课件信息
    STROKE_INFO(146, StrokeInfo.class), // 手绘信息

    /**
     * 翻页
     */
    PAGE_TO(148, PageTo.class),

    /**
     * insert page
     */
    INSERT_PAGE_AFTER(150, InsertPageAfter.class),
    INSERT_PAGE_RESULT(152, InsertPageResult.class),

    /**
     * 手绘流
     */
    STROKE(154, UserDataEvent.class),

    EXERCISE_STATISTICS(156, ExerciseStatistics.class),
    START_EXERCISE(158, StartExercise.class),
    END_EXERCISE(160, EndExercise.class),

    OPEN_DEVICE(164, OpenDevice.class),
    CLOSE_DEVICE(166, CloseDevice.class),

    START_RECEIVE(168, StartReceive.class),
    STOP_RECEIVE(170, StopReceive.class),
    START_SEND(172, StartSend.class),
    STOP_SEND(174, StopSend.class),
    ROOM_SNAPSHOT(176, ReplayDataModule.class),

    BAN(180, BallotCardModule.class),
    UNBAN(182, Unban.class),
    BAN_SNAPSHOT(184, BanSnapshot.class),

    APPLY_MIC(186, ApplyMic.class),
    APPLY_MIC_RESULT(187, ApplyMicResult.class),
    CANCEL_MIC(188, CancelMic.class),
    CANCEL_MIC_RESULT(189, CancelMicResult.class),
    APPROVE_MIC(190, ApproveMic.class),
    CANCEL_ALL_MIC(192, CancelAllMic.class),

    ROOM_APPLY_MIC_STATE(196, RoomApplyMicState.class),
    BAN_INFO(198, BanInfo.class),
    /**
     * Still registered in the lookup table, so codes 202 and 204 still decode in spite of the
     * deprecation.
     */
    @Deprecated UPDATE_SECTION(202, UpdateSection.class),
    @Deprecated INSERT_SECTION(204, InsertSection.class),

    STAGE_INFO(206, StageInfo.class),
    UPDATE_STAGE(208, UpdateStage.class),
    ACTIVE_STAGE(210, ActiveStage.class),
    ACTIVE_STAGE_RESULT(211, ActiveStageResult.class),

    /**
     * 通知
     */
    SERVER_NOTIFY(212, ServerNotify.class),

    BALLOT_STATISTICS(214, BallotStatistics.class),

    START_BALLOT(216, com.vallenix.tutor.live.engine.lecture.userdata.ballot.StartBallot.class),
    START_BALLOT_RESULT(217, com.vallenix.tutor.live.engine.lecture.userdata.ballot.StartBallotResult.class),
    END_BALLOT(218, EndBallot.class),
    END_BALLOT_RESULT(219, EndBallotResult.class),

    ALL_BAN(223, AllBan.class),
    ALL_BAN_RESULT(224, AllBanResult.class),

    /**
     * Declared after ALL_BAN's 223 although their codes are lower. Declaration order only affects
     * values() iteration, not lookups by code.
     */
    REAL_TIME_STROKE_HEADER(220, RealTimeStrokeHeader.class),
    REAL_TIME_STROKE(222, RealTimeStroke.class),

    TEAM_INFO(225, TeamInfo.class),

    UNFOLD_EXERCISE_RANK(226, com.vallenix.tutor.live.engine.lecture.userdata.exerciserank.UnfoldExerciseRank.class),
    UNFOLD_EXERCISE_RANK_RESULT(227,
            com.vallenix.tutor.live.engine.lecture.userdata.exerciserank.UnfoldExerciseRankResult.class),

    FOLD_EXERCISE_RANK(228, com.vallenix.tutor.live.engine.lecture.userdata.exerciserank.FoldExerciseRank.class),
    FOLD_EXERCISE_RANK_RESULT(229,
            com.vallenix.tutor.live.engine.lecture.userdata.exerciserank.FoldExerciseRankResult.class),

    EXERCISE_RANK(230, com.vallenix.tutor.live.engine.lecture.userdata.exerciserank.ExerciseRank.class),

    ROOM_ON_MIC_STATE(236, RoomOnMicState.class),

    UPDATE_USER_INFO(234, UpdateUserInfo.class),
    USER_MIC_STATE(235, UserMicState.class),

    PAGE_STATE(240, PageState.class),

    /**
     * 开始随堂测
     */
    START_LIVE_QUIZ(241, com.vallenix.tutor.live.engine.lecture.userdata.livequiz.StartLiveQuiz.class),

    /**
     * 结束随堂测
     */
    END_LIVE_QUIZ(242, com.vallenix.tutor.live.engine.lecture.userdata.livequiz.EndLiveQuiz.class),

    /**
     * 随堂测状态
     */
    LIVE_QUIZ_STATE(243, LiveQuizState.class),

    LIVE_QUIZ_STATISTICS_UPDATED(244,
            com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizStatisticsUpdated.class),

    LIVE_QUIZ_RANK_UPDATED(245, com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizRankUpdated.class),

    TEACHER_INFO(250, TeacherInfo.class),

    STUDENT_STATE(251, StudentState.class),
    STUDENT_ENTER_RESULT(252, StudentEnterResult.class),
    TEACHER_ENTER_RESULT(253, TeacherEnterResult.class),

    UPDATE_STUDENT_ONLINE_TYPE(255, UpdateStudentOnlineType.class),

    // 配置
    ROOM_CONFIG(260, RoomConfig.class),
    SIGN_IN_CONFIG(261, SignInConfig.class),
    FULL_ATTENDANCE_CONFIG(262, FullAttendanceConfig.class),
    QUIZ_CONFIG(263, QuizConfig.class),
    STYLE_CONFIG(264, StyleConfig.class),
    REWARD_RANK_CONFIG(265, RewardRankConfig.class),

    SIGN_IN_STATE(270, SignInState.class),

    TEAM_SIGN_IN_UPDATED(271, TeamSignInUpdated.class),

    TEAM_SCORE_STATE(280, TeamScoreState.class),

    OPEN_TEAM_SCORE_RANK(281, OpenTeamScoreRank.class),
    CLOSE_TEAM_SCORE_RANK(282, CloseTeamScoreRank.class),

    FULL_ATTENDANCE_STATE(290, FullAttendanceState.class),

    START_SINGLE_QUESTION_QUIZ(300,
            com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.StartSingleQuestionQuiz.class),
    END_SINGLE_QUESTION_QUIZ(301,
            com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.EndSingleQuestionQuiz.class),
    SINGLE_QUESTION_QUIZ_STATE(302, SingleQuestionQuizState.class),
    SINGLE_QUESTION_QUIZ_STATISTICS_UPDATED(303,
            com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.SingleQuestionQuizStatisticsUpdated.class),
    SINGLE_QUESTION_QUIZ_RANK_UPDATED(304,
            com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.SingleQuestionQuizRankUpdated.class),
    CLOSE_SINGLE_QUESTION_QUIZ_RANK(305,
            com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.CloseSingleQuestionQuizRank.class),

    USER_STYLE_STATE(310, UserStyleState.class),

    POLL_VOTE(320, com.vallenix.tutor.live.engine.lecture.userdata.poll.PollVote.class),
    POLL_VOTE_ITEM(321, com.vallenix.tutor.live.engine.lecture.userdata.poll.PollVote.PollVoteItem.class),

    /**
     * System-level kinds use codes from 10000, well apart from the lecture codes, which end at
     * 321.
     */
    SYSTEM_MESSAGE(10000, SystemMessage.class),

    H5_DIALOG(10001, H5Dialog.class);

    private final int value;
    /**
     * Class that newUserData instantiates. It needs an accessible no-argument constructor for that
     * to succeed.
     */
    private final Class<? extends UserData> protoType;

    UserDataType(int value, Class<? extends UserData> protoType) {
        this.value = value;
        this.protoType = protoType;
    }

    /**
     * Creates a new instance by reflection on every call, so two calls never share parsed state.
     * If the class cannot be built, the stack trace is printed and null is returned, so callers
     * must check for null.
     */
    public UserData newUserData() {
        UserData data = null;
        try {
            // Exceptions thrown by the constructor itself pass to the caller, because
            // Class.newInstance rethrows them unwrapped.
            data = protoType.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The wire code accepted by fromInt. fromInt(t.toInt()) returns t for every constant, because
     * no two constants share a code.
     */
    public final int toInt() {
        return value;
    }

    /**
     * Filled in the static block below, which runs after all constants are constructed. A
     * constructor could not add to it, because this field is still null at that point.
     */
    private static final Map<Integer, UserDataType> INT2VALUE = new HashMap<>();
    static {
        for (UserDataType e : UserDataType.values()) {
            INT2VALUE.put(e.toInt(), e);
        }
    }

    /**
     * Unlike the page and exercise enums, an unknown code gives null rather than a default
     * constant; fromInt(999), for example, is null. Callers must handle that before calling
     * newUserData.
     */
    public static UserDataType fromInt(int v) {
        return INT2VALUE.containsKey(v) ? INT2VALUE.get(v) : null;
    }
}
