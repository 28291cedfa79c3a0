/*
 * Builds quiz rank loaders and forwards rank show and close requests to whichever quiz view is
 * attached. The constructors pick test or network implementations of the exercise and quiz APIs
 * from testMode. attachView stores the real view and registers with the default EventBus, after
 * which posted QuizMessage values reach onEvent. There, SHOW_RANK picks a unified or plain rank
 * display from the message's parameters, and CLOSE_RANK closes it.
 */
package com.vallenix.tutor.live.lecture.quiz;

import android.support.annotation.NonNull;

import com.bramenia.android.common.util.ObjectFactory;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.network.api.LectureExerciseApi;
import com.vallenix.tutor.live.network.api.QuizApi;
import com.vallenix.tutor.live.network.api.test.TestLectureExerciseApi;
import com.vallenix.tutor.live.network.api.test.TestQuizApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class QuizPresenter implements QuizContract.Presenter
{
    // no-op view used while no real view is attached
    public final QuizContract.QuizView viewProxy = ObjectFactory.create(QuizContract.QuizView.class);
    /**
     * Public and mutable; attachView replaces the proxy, and onEvent always calls through this
     * field.
     */
    public QuizContract.QuizView view = viewProxy;
    private boolean testMode;
    QuizApi quizApi;
    int episodeId;
    int teamId;
    LectureExerciseApi lectureExerciseApi;

    /**
     * Enum constants are single shared instances, so setParams changes the one SHOW_RANK object
     * that every poster uses: parameters must be set right before posting, and a later setParams
     * overwrites earlier values.
     */
    public enum QuizMessage
    {
        SHOW_RANK,
        CLOSE_RANK;

        private boolean unified;
        private LectureSectionVO.QuizType quizType;
        private long liveQuizId;
        private boolean showAnim;

        /**
         * Only SHOW_RANK reads these values in onEvent; on CLOSE_RANK they are stored but ignored.
         */
        public final void setParams(boolean unified, LectureSectionVO.QuizType quizType, long liveQuizId, boolean showAnim)
        {
            this.quizType = quizType;
            this.liveQuizId = liveQuizId;
            this.showAnim = showAnim;
            this.unified = unified;
        }
    }

    public QuizPresenter(int episodeId, int teamId, boolean testMode)
    {
        this.episodeId = episodeId;
        this.teamId = teamId;
        this.testMode = testMode;
        lectureExerciseApi = this.testMode ? new TestLectureExerciseApi() : new LectureExerciseApi();
        quizApi = this.testMode ? new TestQuizApi() : new QuizApi();
    }

    public QuizPresenter(int episodeId, int teamId)
    {
        this(episodeId, teamId, false);
    }

    @Override
    public final void attachView(@NonNull QuizContract.QuizView quizView)
    {
        this.view = quizView;
        // The view is assigned before registering, so no event delivered after registration can
        // reach the proxy instead.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public final void onEvent(QuizMessage message)
    {
        switch (message)
        {
            case SHOW_RANK:
                // unified picks UnifiedQuizRankLoader and showUnifiedRank, otherwise
                // QuizRankLoader and showRank; both loaders get this presenter and the message's
                // liveQuizId, and the view also gets teamId, quizType and showAnim.
                if (message.unified)
                {
                    view.showUnifiedRank(new UnifiedQuizRankLoader(this, message.liveQuizId), teamId, message.quizType, message.showAnim);
                }
                else
                {
                    view.showRank(new QuizRankLoader(this, message.liveQuizId), teamId, message.quizType, message.showAnim);
                }
                break;
            case CLOSE_RANK:
                view.closeRank();
                break;
        }
    }
}
