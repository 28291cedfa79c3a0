/*
 * Restores a single-question quiz once its callback is set. onCallbackSet routes through
 * LiveAspect.weaveLive with an AspectJ join point. prepareBody then starts a
 * SingleQuizPresenter$10$1 task, which reads the presenter, pageIds and state held here and later
 * calls dispatchResult with the report and page question. The fields are final and set in the
 * constructor, so the task sees the values given at construction.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.os.AsyncTask;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.common.mvp.presenter.PairCallbackPresenter;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleQuizPresenterClosure10 extends PairCallbackPresenter<QuizReport, PageQuestion> {
    private static JoinPoint.StaticPart prepareStaticPart = null;
    final SingleQuizPresenter presenter;
    /**
     * The task reads only the first id, so this array must not be empty.
     */
    final int[] pageIds;
    /**
     * Supplies the quiz id for the report request and is handed to the biz sync when the cache
     * misses.
     */
    final SingleQuestionQuizState state;

    static {
        initJoinPoints();
    }

    @Override
    protected void onCallbackSet() {
        try {
            JoinPoint joinPoint = Factory.makeJP(prepareStaticPart, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, joinPoint};
            aspectOf.weaveLive(new RestorePrepareClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Runs the restore task on the thread pool, bound to the presenter's async scope.
    static final void prepareBody(SingleQuizPresenterClosure10 loader, JoinPoint joinPoint) {
        SingleQuizPresenter$10$1 task = new SingleQuizPresenter$10$1(loader);
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks rather than
        // waiting in the default serial queue.
        loader.presenter.getAsyncScope().bind(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure10.class);
        prepareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$5", "", "", "", "void"), 376);
    }

    SingleQuizPresenterClosure10(SingleQuizPresenter singleQuizPresenter, int[] iArr, SingleQuestionQuizState singleQuestionQuizState) {
        super();
        this.presenter = singleQuizPresenter;
        this.pageIds = iArr;
        this.state = singleQuestionQuizState;
    }

    /**
     * Rethrows unchecked so onCallbackSet can pass on any Throwable from the aspect.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
