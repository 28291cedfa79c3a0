/*
 * Restores a single-question quiz in the background: doInBackgroundBody finds the page question in
 * the presenter's cache, then from the biz side, then from the quiz API, and fetches the full
 * report for the quiz. All of this runs off the main thread. The quizReport, pageQuestion and
 * hasQuestion fields carry the outcome to onPostExecuteBody. That method stores the report on the
 * presenter and fetches rank data, then shows a retry tip and dispatches the pair to the parent
 * loader unless quizStateAfterING() is true. resetBody clears both results and sets the
 * presenter's currentQuizId to -1.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.os.AsyncTask;

import com.vallenix.tutor.live.data.quiz.FullSingleQuizReport;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.IOException;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Response;

class SingleQuizPresenter$10$1 extends AsyncTask<Void, Void, Void> {
    private static JoinPoint.StaticPart doInBackgroundStaticPart = null;
    private static JoinPoint.StaticPart onPostExecuteStaticPart = null;
    private static JoinPoint.StaticPart resetStaticPart = null;
    private QuizReport quizReport;
    private PageQuestion pageQuestion;
    /**
     * Supplies presenter, pageIds and state to the task; only pageIds[0] is read, so the array
     * must hold at least one id.
     */
    final SingleQuizPresenterClosure10 parent;
    /**
     * Stays null while no failure is seen, which suppresses the retry tip; after a failure it
     * records whether the page question had been found before the reset.
     */
    private Boolean hasQuestion = null;

    static {
        initJoinPoints();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JoinPoint joinPoint = Factory.makeJP(doInBackgroundStaticPart, (Object) this, (Object) this, (Object) params);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, params, joinPoint};
            // The closure carries this, params and the join point, and the aspect's result is cast
            // back to Void.
            return (Void) aspectOf.weaveLive(new RestoreBackgroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the Throwable as it is, so checked exceptions leave
            // doInBackground without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Loads the page question (local, biz or server) and the full quiz report; on failure resets and logs.
    static final Void doInBackgroundBody(SingleQuizPresenter$10$1 task, Void[] params, JoinPoint joinPoint) throws Throwable {
        // Set only when the quiz API is about to be called, so the error event below is posted
        // only for failures on that path.
        boolean requestedPageQuestion = false;
        // Stays -1 if execute() throws before a response exists, and the error event then reports
        // that -1.
        int responseCode = -1;
        try {
            // Each later source is tried only when the previous one returned null.
            task.pageQuestion = task.parent.presenter.getSingleQuestionPageQuestion(task.parent.pageIds[0]);
            if (task.pageQuestion == null) {
                task.pageQuestion = task.parent.presenter.syncQuestionFromBiz(task.parent.state);
            }
            if (task.pageQuestion == null) {
                LiveLarkHelper.postPageEvent("getPageQuestionStart", task.parent.pageIds[0], -1);
                requestedPageQuestion = true;
                // execute() runs the call synchronously on this worker thread; an IOException from
                // it jumps to the catch block.
                Response<Map<Integer, PageQuestion>> response = task.parent.presenter.quizApi
                        .getQuestions2(task.parent.presenter.episode.getId(), new int[]{task.parent.pageIds[0]}).execute();
                responseCode = response.code();
                Map<Integer, PageQuestion> questions = response.body();
                // A null body, as Retrofit gives on a non-2xx response, leaves pageQuestion null
                // and skips the success event, but the report is still fetched.
                task.pageQuestion = questions == null ? null : questions.get(task.parent.pageIds[0]);
                if (questions != null) {
                    LiveLarkHelper.postPageEvent("getPageQuestionSuccess", task.parent.pageIds[0], -1);
                }
            }
            FullSingleQuizReport report = task.parent.presenter.quizApi.getSingleQuizReport2(task.parent.presenter.episode.getId(),
                    task.parent.presenter.episode.getTeamId(), task.parent.state.getQuizId()).execute().body();
            if (report == null) {
                task.parent.presenter.logger.putField("episodeId", task.parent.presenter.episode.id)
                        .putField("quizId", task.parent.state.getQuizId())
                        .error("onSingleQuestionQuizStartRestore/nullFullReport");
                // A null report is handled like a network failure, so the catch block resets the
                // task and logs the error.
                throw new IOException();
            }
            task.parent.presenter.logger.putField("episodeId", task.parent.presenter.episode.id)
                    .putField("quizId", task.parent.state.getQuizId())
                    .putField("correctedQuizIds", report.getCorrectQuizIds())
                    .putField("submitReport", report.getSubmitReport())
                    .info("onSingleQuestionQuizStartRestore/getFullReport");
            task.quizReport = report.getSubmitReport();
            // Either half missing counts as a failed restore, and hasQuestion is captured before
            // reset nulls pageQuestion. For example, a found question with a null report gives
            // hasQuestion true, and the tip bundle is then built with false.
            if (task.pageQuestion == null || task.quizReport == null) {
                task.hasQuestion = task.pageQuestion != null;
                task.reset();
            }
            // Runs even after a reset, so local correct info is refreshed from the fetched report
            // when the restore fails.
            task.parent.presenter.localCorrectInfo.updateFromFullReport(report, 0);
            if (task.quizReport != null) {
                task.quizReport.setLocalCorrectSingleQuizInfo(task.parent.presenter.localCorrectInfo);
            }
            // Set only when no reset happened, so reset's -1 marker is kept after a failed
            // restore.
            if (task.pageQuestion != null && task.quizReport != null) {
                task.parent.presenter.currentQuizId = task.parent.state.getQuizId();
            }
            task.parent.presenter.logger.info("getQuizReport", GsonHelper.toJson(task.quizReport));
            return null;
        } catch (IOException e) {
            // Also reached from the IOException thrown above for a null report; pageQuestion may
            // already be set from an earlier step, making hasQuestion true.
            task.hasQuestion = task.pageQuestion != null;
            task.reset();
            task.parent.presenter.logger.error("onSingleQuestionQuizStartRestore", "episodeId",
                    task.parent.presenter.episode.getId(), "quizId", task.parent.state.getQuizId());
            if (requestedPageQuestion) {
                LiveLarkHelper.postPageEvent("getPageQuestionError", task.parent.pageIds[0], responseCode);
            }
            return null;
        }
    }

    /**
     * Runs on the main thread after doInBackground. The report, which may be null, is stored and
     * rank data is fetched before the state check, so both happen even when nothing is dispatched.
     */
    static final void onPostExecuteBody(SingleQuizPresenter$10$1 task, Void result, JoinPoint joinPoint) throws Throwable {
        task.parent.presenter.setLastQuizReport(task.quizReport);
        task.parent.presenter.fetchRankData();
        if (task.parent.presenter.quizStateAfterING()) {
            return;
        }
        // hasQuestion is non-null only after a failure, so the tip shows only then; dispatchResult
        // still runs, receiving the nulls left by reset.
        if (task.hasQuestion != null) {
            task.parent.presenter.getV().showTipRetryView(task.parent.presenter.getQuizTipRetryBundle(!task.hasQuestion));
        }
        task.parent.dispatchResult(task.quizReport, task.pageQuestion);
    }

    /**
     * Called from the static initializer, so the static parts exist before any instance builds a
     * join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenter$10$1.class);
        doInBackgroundStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("84", "doInBackground", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$5$1", "[Ljava.lang.Void;", "params", "", "java.lang.Void"), 384);
        onPostExecuteStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPostExecute", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$5$1", "java.lang.Void", "result", "", "void"), 446);
        resetStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reset", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$5$1", "", "", "", "void"), 459);
    }

    SingleQuizPresenter$10$1(SingleQuizPresenterClosure10 singleQuizPresenterClosure10) {
        super();
        this.parent = singleQuizPresenterClosure10;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onPostExecuteStaticPart, this, this, result);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, result, joinPoint};
            aspectOf.weaveLive(new RestorePostExecuteClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any Throwable from the aspect propagates through the caller, because the catch in
     * doInBackgroundBody handles only IOException.
     */
    private void reset() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(resetStaticPart, this, this);
        LiveAspect aspectOf = LiveAspect.getInstance();
        Object[] args = {this, joinPoint};
        aspectOf.weaveLive(new RestoreResetClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Clearing both results makes onPostExecuteBody store a null last report and dispatch nulls.
     */
    static final void resetBody(SingleQuizPresenter$10$1 task, JoinPoint joinPoint) {
        task.pageQuestion = null;
        task.quizReport = null;
        task.parent.presenter.currentQuizId = -1L;
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable escape methods that do not declare
     * it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
