/*
 * Presenter for a single-question quiz that hands rank loaders to an attached view and closes the
 * rank on request. The constructors choose test or network exercise and quiz APIs from testMode.
 * attachView sets the view and registers with the default EventBus, and detachView restores the
 * no-op default and unregisters, so the two calls should be paired. While registered, onEvent
 * turns a SingleQuestionMessage into a question rank or a quiz rank, depending on which id the
 * message carries.
 */
package com.vallenix.tutor.live.lecture.quiz;

import android.support.annotation.NonNull;

import com.bramenia.android.common.util.ObjectFactory;
import com.vallenix.tutor.live.network.api.LectureExerciseApi;
import com.vallenix.tutor.live.network.api.QuizApi;
import com.vallenix.tutor.live.network.api.test.TestLectureExerciseApi;
import com.vallenix.tutor.live.network.api.test.TestQuizApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class SingleQuestionQuizPresenter
{
    // no-op view used while no real view is attached
    private final SingleQuestionContract.SingleQuestionView defaultView = ObjectFactory.create(SingleQuestionContract.SingleQuestionView.class);
    /**
     * Package-private and reset to defaultView by detachView, so calls made after detaching go to
     * the no-op object.
     */
    SingleQuestionContract.SingleQuestionView view = defaultView;
    final int episodeId;
    final int teamId;
    private final boolean testMode;
    QuizApi quizApi;
    LectureExerciseApi lectureExerciseApi;

    /**
     * Each constant is one shared instance, so the ids set by setParams stay on it until the next
     * setParams call on that constant.
     */
    public enum SingleQuestionMessage
    {
        SHOW_RANK,
        CLOSE_RANK;

        private Integer questionId;
        private Long quizId;
        private boolean showAnim;

        /**
         * The two overloads keep exactly one of questionId and quizId non-null; clearing the other
         * lets onEvent tell which overload was called last.
         */
        public final void setParams(int questionId, boolean showAnim)
        {
            this.questionId = Integer.valueOf(questionId);
            this.showAnim = showAnim;
            this.quizId = null;
        }

        public final void setParams(long quizId, boolean showAnim)
        {
            this.quizId = Long.valueOf(quizId);
            this.showAnim = showAnim;
            this.questionId = null;
        }
    }

    public SingleQuestionQuizPresenter(int episodeId, int teamId, boolean testMode)
    {
        this.episodeId = episodeId;
        this.teamId = teamId;
        this.testMode = testMode;
        lectureExerciseApi = this.testMode ? new TestLectureExerciseApi() : new LectureExerciseApi();
        quizApi = this.testMode ? new TestQuizApi() : new QuizApi();
    }

    public SingleQuestionQuizPresenter(int episodeId, int teamId)
    {
        this(episodeId, teamId, false);
    }

    public final void attachView(@NonNull SingleQuestionContract.SingleQuestionView view)
    {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    /**
     * Resetting the view together with unregistering means no further events reach the old view.
     */
    public final void detachView()
    {
        this.view = defaultView;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onEvent(final SingleQuestionMessage message)
    {
        switch (message)
        {
            case SHOW_RANK:
                // A non-null questionId wins; otherwise quizId is unboxed, so if neither setParams
                // has ever run on SHOW_RANK, both are null and longValue throws
                // NullPointerException.
                if (message.questionId != null)
                {
                    view.showQuestionRank(new QuestionRankLoader(this, message.questionId.intValue()), teamId, message.showAnim);
                }
                else
                {
                    // The quiz branch builds a ReplayDataModule from this presenter and the quiz
                    // id, while the question branch builds a QuestionRankLoader.
                    view.showQuizRank(new ReplayDataModule(this, message.quizId.longValue()), teamId, message.showAnim);
                }
                break;
            case CLOSE_RANK:
                this.view.closeRank();
                break;
        }
    }
}
