/*
 * Drives the English quiz during replay: it picks the quiz kind from room config data and reacts
 * to ballot card states that arrive as user data. onUserData hands every non-null item to the
 * parent first, then updates quizType from room config. For ballot quizzes only, it also stores
 * the card's quiz id and maps the card stage to onQuizIng or onQuizFinish. The quiz timer runs
 * only for English quizzes, and rank data comes from a cached team-rate endpoint keyed by episode,
 * team and quiz.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.engine.small.userdata.BallotCardState;
import com.vallenix.tutor.live.engine.small.userdata.QuizConfig;
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig;
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class EnglishQuizReplayPresenter extends EnglishQuizPresenter<UnifyQuizContract.Presenter.View> {
    public static final int QUIZ_TYPE_BALLOT = 1;
    public static final int QUIZ_TYPE_UNIFIED = 2;
    public static final int QUIZ_TYPE_ENGLISH = 3;
    /**
     * Stays 0 until init runs or a room config arrives. 0 matches none of the three constants, so
     * the timers and ballot handling stay off until then.
     */
    private int quizType;

    /**
     * The parent init runs before quizType is set. A later room config item replaces the value
     * given here.
     */
    public void init(int quizType) {
        super.init();
        this.quizType = quizType;
    }

    /**
     * English wins over unified, so a config flagged as both yields 3. A null config, or one with
     * neither flag, yields 1 (ballot).
     */
    private int getQuizTypeFromQuizConfig(QuizConfig qc) {
        return qc != null && qc.isEnglishQuiz() ?
                QUIZ_TYPE_ENGLISH : (qc != null && qc.isSmallRoomUnified() ? QUIZ_TYPE_UNIFIED : QUIZ_TYPE_BALLOT);
    }

    protected int getQuizType() {
        return quizType;
    }

    @Override
    public void onUserData(IUserData agent) {
        if (agent == null) {
            return;
        }
        super.onUserData(agent);
        switch (agent.getType()) {
            // room config
            case 1074:
                quizType = getQuizTypeFromQuizConfig(((RoomConfig) agent).getQuizConfig());
                break;
            // ballot card state
            case 1066:
                if (quizType == QUIZ_TYPE_BALLOT) {
                    BallotCardState ballotCardState = (BallotCardState) agent;
                    // The id is stored before the stage handler runs, so that handler runs with
                    // this card's id already in place.
                    quizId = ballotCardState.getId();
                    onBallotCardState(ballotCardState.getState());
                }
                break;
            default:
                break;
        }
    }

    private void onBallotCardState(BallotCardState.BallotCardStageType stageType) {
        if (stageType == null) {
            return;
        }
        // NEW and ENDED both finish the quiz, and any stage not listed here is ignored.
        switch (stageType) {
            case NEW:
                onQuizFinish();
                break;
            case STARTED:
            case STOPPED:
            case PUBLISHED:
                onQuizIng();
                break;
            case ENDED:
                onQuizFinish();
                break;
        }
    }

    @Override
    protected void startQuizTimer(long timeLine) {
        if (quizType == QUIZ_TYPE_ENGLISH) {
            super.startQuizTimer(timeLine);
        }
    }

    @Override
    protected void stopQuizTimer() {
        if (quizType == QUIZ_TYPE_ENGLISH) {
            super.stopQuizTimer();
        }
    }

    @Override
    protected Call<QuizTeamCorrectRateRank> getTeamCorrectRatioRankCall(long quizId) {
        return englishQuizApi.getCachedTeamCorrectRatioRank(episode.getId(), episode.getTeamId(), quizId);
    }

    @Override
    @NotNull
    public List<Integer> getLocalUserOptions() {
        return new ArrayList<>();
    }

    @Override
    public void onMultiChoiceSubmit(List<Integer> options) {

    }

    @Override
    public void onSingleChoiceSubmit(int optionIndex) {

    }

    @Override
    public void setLocalUserOptions(@NotNull List<Integer> options) {

    }

    @Override
    public void clearLocalUserOptions() {
    }
}
