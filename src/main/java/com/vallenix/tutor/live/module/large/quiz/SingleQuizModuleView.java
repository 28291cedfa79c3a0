/*
 * Drives the single-quiz screen of a live room: the submit action bar, a per-quiz answer report, a
 * correct-rate rank page, an elapsed-time counter and a confirm dialog for empty answers. Each
 * entry point packs its arguments and a JoinPoint, built from a StaticPart, into a closure and
 * hands it to LiveAspect.weaveLive. Any Throwable from that call is rethrown unchanged. The view
 * logic for those entry points sits in the static methods ending in Body. Shared state is the
 * current QuizInfo, whose null value means no quiz is open, plus the report, rank and timer views,
 * which are created on first use; page changes record the question and page index in QuizCache,
 * and clearCurrentQuiz tears the quiz views down so the next quiz rebuilds them.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.common.mvp.presenter.PairCallbackPresenter;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.d.CountdownView;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.SingleQuizReportView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the presenter side of SingleQuizContract while owning the quiz views itself;
 * screen-level actions such as showing a page go back through quizCallback.
 */
public class SingleQuizModuleView implements SingleQuizContract.SingleQuizPresenter {
    private final Activity activity;
    /**
     * Tagged log the Body methods use to record null-state branches, such as a page change
     * arriving with no quiz open.
     */
    IDebugLog logger = FrogLog.createLog("SingleQuizViewModule");
    /**
     * Current quiz; null means no quiz is open, and both updatePageIndexInfoBody and
     * finishSingleQuizBody branch on that.
     */
    QuizInfo quizInfo;
    /**
     * Built once per quiz by showQuizReportBody and set back to null by finishSingleQuizBody, so
     * the next quiz binds a fresh report.
     */
    SingleQuizReportView reportView;
    StatusTipHelper statusTipHelper;
    final SingleQuizContract.SingleQuizView quizCallback;
    /**
     * Stores the current question and page indices per episode and quiz through saveScores.
     */
    final QuizCache quizDataHelper;
    final QuizActionViewWrapper actionViewWrapper;
    private final ViewGroup reportContainer;
    final Episode episode;

    /**
     * Created on the first refreshQuizAnswers from a ViewStub and null until then, which
     * stopQuizTimerBody checks.
     */
    private CountdownView quizTimer;
    /**
     * Root of the rank page, inflated on demand by checkRankPageInflatedBody; while it is null the
     * rank page was never shown and dismissQuizRankBody only logs.
     */
    private View rankView;
    RankListView rankListView;
    TipRetryView rankTipRetryView;
    /**
     * Kept so finishSingleQuizBody can dismiss a confirm dialog that is still open when the quiz
     * is cleared.
     */
    private Dialog emptyAnswerDialog;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it with the action bar wrapper.
     */
    private final QuizActionViewWrapper.QuizActionListener actionViewListener = new CxClosure(this);

    /**
     * Signature descriptors for the entry points, each filled once by initJoinPoints; the field
     * names do not always match the method described, e.g. onErrorPoint describes onStart and
     * dismissQuizRankPoint describes refreshQuizView.
     */
    private static JoinPoint.StaticPart onErrorPoint;
    private static JoinPoint.StaticPart startQuizTimerPoint;
    private static JoinPoint.StaticPart stopQuizTimerPoint;
    private static JoinPoint.StaticPart updateQuizRetryTipBundlePoint;
    private static JoinPoint.StaticPart showQuizReportPoint;
    private static JoinPoint.StaticPart hideQuizReportPoint;
    private static JoinPoint.StaticPart updatePageIndexInfoPoint;
    private static JoinPoint.StaticPart checkRankPageInflatedPoint;
    private static JoinPoint.StaticPart showEmptyAnswerDialogPoint;
    private static JoinPoint.StaticPart onPageIndexChangedPoint;
    private static JoinPoint.StaticPart onSubmittingPoint;
    private static JoinPoint.StaticPart onSubmitFinishedPoint;
    private static JoinPoint.StaticPart onDetachedPoint;
    private static JoinPoint.StaticPart startSingleQuizPoint;
    private static JoinPoint.StaticPart parseQuizAnswerResultPoint;
    private static JoinPoint.StaticPart finishSingleQuizPoint;
    private static JoinPoint.StaticPart updateQuizReportPoint;
    private static JoinPoint.StaticPart dismissReportPoint;
    private static JoinPoint.StaticPart updateStudentRankListPoint;
    private static JoinPoint.StaticPart showQuizRankPoint;
    private static JoinPoint.StaticPart dismissQuizRankPoint;
    private static JoinPoint.StaticPart showErrorMessagePoint;

    private static void initJoinPoints() {
        // Each StaticPart records the kind, modifiers, declaring type, parameter types and names,
        // and return type of one method; makeJP later pairs it with this instance and the actual
        // arguments of a call.
        Factory factory = new Factory("SingleQuizModuleView.java", SingleQuizModuleView.class);
        onDetachedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "release", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 171);
        startSingleQuizPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startSingleQuiz", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "long:[I:com.vallenix.tutor.live.common.mvp.presenter.PairCallbackPresenter", "quizId:showPageIds:data", "", "void"), 178);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 356);
        startQuizTimerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshQuizAnswers", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "long", "start", "", "void"), 363);
        stopQuizTimerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 377);
        updateQuizRetryTipBundlePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showTipRetryView", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "com.vallenix.tutor.live.ui.TipRetryView$TipRetryBundle", "bundle", "", "void"), 384);
        showQuizReportPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showQuizReport", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 388);
        hideQuizReportPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideQuizReport", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 397);
        updatePageIndexInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updatePageIndexInfo", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "int:int", "questionIndex:pageIndex", "", "void"), 401);
        checkRankPageInflatedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkRankPageInflated", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 418);
        showEmptyAnswerDialogPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showEmptyAnswerDialog", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 435);
        onPageIndexChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageSelected", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "int:int", "questionIndex:pageIndex", "", "void"), 462);
        parseQuizAnswerResultPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "parseQuizAnswerResult", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "com.vallenix.tutor.live.data.quiz.QuizReport", "report", "", "com.vallenix.tutor.live.data.quiz.QuizAnswerResult"), 224);
        onSubmittingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 467);
        onSubmitFinishedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onQuizEnd", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 472);
        updateQuizReportPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadQuizReport", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "long:com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback", "quizId:data", "", "void"), 232);
        dismissReportPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "dismissReport", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 258);
        updateStudentRankListPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadCorrectCountRank", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback", "data", "", "void"), 263);
        finishSingleQuizPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearCurrentQuiz", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 279);
        showQuizRankPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadTeamCorrectRateRank", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback:boolean", "data:withAnim", "", "void"), 304);
        dismissQuizRankPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshQuizView", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "", "", "", "void"), 342);
        showErrorMessagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showMessage", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView", "java.lang.String", "message", "", "void"), 351);
    }

    /**
     * Package-level static bridge to the private parseQuizAnswerResult so other classes in this
     * package can reach it; any Throwable passes through.
     */
    static QuizAnswerResult access$3900(SingleQuizModuleView moduleView, QuizReport report) throws Throwable {
        return moduleView.parseQuizAnswerResult(report);
    }

    /**
     * Same kind of bridge, for the private updatePageIndexInfo.
     */
    static void access$6500(SingleQuizModuleView moduleView, int questionIndex, int pageIndex) throws Throwable {
        moduleView.updatePageIndexInfo(questionIndex, pageIndex);
    }

    public SingleQuizModuleView(
            RoomInterface roomInterface,
            SingleQuizContract.SingleQuizView quizCallback,
            Activity activity,
            StatusTipHelper statusTipHelper) {
        // The episode is read once here, and its id keys every saveScores call made later.
        this.episode = roomInterface.getRoomData().getLiveEpisode();
        this.quizCallback = quizCallback;
        this.activity = activity;
        this.statusTipHelper = statusTipHelper;

        // A cache created for single quizzes; updatePageIndexInfoBody writes to it on each
        // accepted page change.
        quizDataHelper = QuizCache.createSingleQuizCache();
        // The action bar is looked up in the activity's layout, so the activity must already
        // contain these ids; the retry bundle is fetched from the view callback only once, at
        // construction.
        actionViewWrapper = new QuizActionViewWrapper(
                activity.findViewById(LiveResources.IdRes.live_single_quiz_action_bar),
                0,
                quizCallback.getQuizTipRetryBundle());
        // Reports for every quiz are added to and removed from this one container.
        reportContainer = (ViewGroup) activity.findViewById(LiveResources.IdRes.live_answer_report_container);
        actionViewWrapper.setQuizActionListener(this.actionViewListener);
    }

    // Each entry point hands its body to the live aspect through a closure.
    @Override
    public void release() {
        try {
            JoinPoint makeJP = Factory.makeJP(onDetachedPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            OnDetachedClosure closure = new OnDetachedClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect raises while running the closure, checked or not, leaves this
            // method as it was thrown, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void startSingleQuiz(long quizId, int[] showPageIds, PairCallbackPresenter<QuizReport, PageQuestion> data) {
        try {
            // The primitive quizId is boxed with Conversions.longObject because join point
            // arguments and closure slots are Objects; the same boxed values go into both.
            JoinPoint makeJP = Factory.makeJP(startSingleQuizPoint, this, this, new Object[]{Conversions.longObject(quizId), showPageIds, data});
            LiveAspect aspectOf = LiveAspect.getInstance();
            StartSingleQuizClosure closure = new StartSingleQuizClosure(new Object[]{this, Conversions.longObject(quizId), showPageIds, data, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Private entries declare throws Throwable rather than using sneakyThrow, so the Body methods
     * that call them declare it as well.
     */
    private QuizAnswerResult parseQuizAnswerResult(QuizReport report) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(parseQuizAnswerResultPoint, this, this, report);
        LiveAspect aspectOf = LiveAspect.getInstance();
        ParseQuizAnswerResultClosure closure = new ParseQuizAnswerResultClosure(new Object[]{this, report, makeJP});
        return (QuizAnswerResult) aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
    }

    @Override
    public void loadQuizReport(long quizId, AsyncDataCallback<QuizReport> data) {
        try {
            JoinPoint makeJP = Factory.makeJP(updateQuizReportPoint, this, this, Conversions.longObject(quizId), data);
            LiveAspect aspectOf = LiveAspect.getInstance();
            UpdateQuizReportClosure closure = new UpdateQuizReportClosure(new Object[]{this, Conversions.longObject(quizId), data, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void dismissReport() {
        try {
            JoinPoint makeJP = Factory.makeJP(dismissReportPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            DismissReportClosure closure = new DismissReportClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void loadCorrectCountRank(AsyncDataCallback<CorrectCountRank> data) {
        try {
            JoinPoint makeJP = Factory.makeJP(updateStudentRankListPoint, this, this, data);
            LiveAspect aspectOf = LiveAspect.getInstance();
            UpdateStudentRankListClosure closure = new UpdateStudentRankListClosure(new Object[]{this, data, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void clearCurrentQuiz() {
        try {
            JoinPoint makeJP = Factory.makeJP(finishSingleQuizPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            FinishSingleQuizClosure closure = new FinishSingleQuizClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void loadTeamCorrectRateRank(AsyncDataCallback<TeamCorrectRank> data, boolean withAnim) {
        try {
            // withAnim is boxed with Conversions.booleanObject for the same Object-slot reason.
            JoinPoint makeJP = Factory.makeJP(showQuizRankPoint, this, this, data, Conversions.booleanObject(withAnim));
            LiveAspect aspectOf = LiveAspect.getInstance();
            ShowQuizRankClosure closure = new ShowQuizRankClosure(new Object[]{this, data, Conversions.booleanObject(withAnim), makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void refreshQuizView() {
        try {
            JoinPoint makeJP = Factory.makeJP(dismissQuizRankPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            DismissQuizRankClosure closure = new DismissQuizRankClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            JoinPoint makeJP = Factory.makeJP(showErrorMessagePoint, this, this, message);
            LiveAspect aspectOf = LiveAspect.getInstance();
            ShowErrorMessageClosure closure = new ShowErrorMessageClosure(new Object[]{this, message, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStart() {
        try {
            JoinPoint makeJP = Factory.makeJP(onErrorPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            OnErrorClosure closure = new OnErrorClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void refreshQuizAnswers(long start) {
        try {
            JoinPoint makeJP = Factory.makeJP(startQuizTimerPoint, this, this, Conversions.longObject(start));
            LiveAspect aspectOf = LiveAspect.getInstance();
            StartQuizTimerClosure closure = new StartQuizTimerClosure(new Object[]{this, Conversions.longObject(start), makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStop() {
        try {
            JoinPoint makeJP = Factory.makeJP(stopQuizTimerPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            StopQuizTimerClosure closure = new StopQuizTimerClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void showTipRetryView(TipRetryView.TipRetryBundle bundle) {
        try {
            JoinPoint makeJP = Factory.makeJP(updateQuizRetryTipBundlePoint, this, this, bundle);
            LiveAspect aspectOf = LiveAspect.getInstance();
            UpdateQuizRetryTipBundleClosure closure = new UpdateQuizRetryTipBundleClosure(new Object[]{this, bundle, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void showQuizReport() throws Throwable {
        JoinPoint makeJP = Factory.makeJP(showQuizReportPoint, this, this);
        LiveAspect aspectOf = LiveAspect.getInstance();
        ShowQuizReportClosure closure = new ShowQuizReportClosure(new Object[]{this, makeJP});
        aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
    }

    private void hideQuizReport() throws Throwable {
        JoinPoint makeJP = Factory.makeJP(hideQuizReportPoint, this, this);
        LiveAspect aspectOf = LiveAspect.getInstance();
        HideQuizReportClosure closure = new HideQuizReportClosure(new Object[]{this, makeJP});
        aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
    }

    private void updatePageIndexInfo(int questionIndex, int pageIndex) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(updatePageIndexInfoPoint, this, this, Conversions.intObject(questionIndex), Conversions.intObject(pageIndex));
        LiveAspect aspectOf = LiveAspect.getInstance();
        UpdatePageIndexInfoClosure closure = new UpdatePageIndexInfoClosure(new Object[]{this, Conversions.intObject(questionIndex), Conversions.intObject(pageIndex), makeJP});
        aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
    }

    private void checkRankPageInflated() throws Throwable {
        JoinPoint makeJP = Factory.makeJP(checkRankPageInflatedPoint, this, this);
        LiveAspect aspectOf = LiveAspect.getInstance();
        CheckRankPageInflatedClosure closure = new CheckRankPageInflatedClosure(new Object[]{this, makeJP});
        aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
    }

    final void showEmptyAnswerDialog() throws Throwable {
        JoinPoint makeJP = Factory.makeJP(showEmptyAnswerDialogPoint, this, this);
        LiveAspect aspectOf = LiveAspect.getInstance();
        ShowEmptyAnswerDialogClosure closure = new ShowEmptyAnswerDialogClosure(new Object[]{this, makeJP});
        aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onPageSelected(int questionIndex, int pageIndex) {
        try {
            JoinPoint makeJP = Factory.makeJP(onPageIndexChangedPoint, this, this, Conversions.intObject(questionIndex), Conversions.intObject(pageIndex));
            LiveAspect aspectOf = LiveAspect.getInstance();
            OnPageIndexChangedClosure closure = new OnPageIndexChangedClosure(new Object[]{this, Conversions.intObject(questionIndex), Conversions.intObject(pageIndex), makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPause() {
        try {
            JoinPoint makeJP = Factory.makeJP(onSubmittingPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            OnSubmittingClosure closure = new OnSubmittingClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onQuizEnd() {
        try {
            JoinPoint makeJP = Factory.makeJP(onSubmitFinishedPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            OnSubmitFinishedClosure closure = new OnSubmitFinishedClosure(new Object[]{this, makeJP});
            aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Submits as the action bar's submit button does.
     */
    @Override
    public void onSubmitClick() {
        // Routing through the listener gives the action bar button and callers of this method one
        // shared submit path.
        actionViewListener.onSubmit();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats the catch branch as ending there.
        throw (T) thrown;
    }

    static {
        // Static initializers run when the class initializes, before any instance exists, so every
        // StaticPart is set before the first makeJP reads it.
        initJoinPoints();
    }

    static final void onDetachedBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
    }

    static final void startSingleQuizBody(SingleQuizModuleView singleQuizModuleView, long quizId, int[] showPageIds, PairCallbackPresenter data, JoinPoint joinPoint) {
        // Only registers a callback on data carrying quizId and showPageIds; this method itself
        // changes no view and does not touch quizInfo.
        data.setCallback(new CxClosure2(singleQuizModuleView, quizId, showPageIds));
    }

    static final QuizAnswerResult parseQuizAnswerResultBody(SingleQuizModuleView singleQuizModuleView, QuizReport quizReport, JoinPoint joinPoint) {
        // A missing report, or one whose answer result is not marked submitted, yields null, so a
        // result comes back only for a submitted quiz; the check needs getQuizAnswerResult to be
        // non-null whenever a report is present.
        if (quizReport == null || !quizReport.getQuizAnswerResult().isSubmitted()) {
            return null;
        }
        return quizReport.getQuizAnswerResult();
    }

    static final void updateQuizReportBody(SingleQuizModuleView singleQuizModuleView, long quizId, AsyncDataCallback data, JoinPoint joinPoint) {
        // Registers a callback carrying the quiz id; no view work happens here.
        data.setCallback(new CxClosure3(singleQuizModuleView, quizId));
    }

    static final void dismissReportBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) throws Throwable {
        // Only hides the container; the report view stays attached and bound, so a later
        // showQuizReport brings back the same report.
        singleQuizModuleView.hideQuizReport();
    }

    static final void updateStudentRankListBody(SingleQuizModuleView singleQuizModuleView, AsyncDataCallback data, JoinPoint joinPoint) {
        // Registers the callback for the correct-count rank; nothing is shown at this point.
        data.setCallback(new CxClosure4(singleQuizModuleView));
    }

    static final void finishSingleQuizBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) throws Throwable {
        // Logs which of the two pieces of state is present before clearing, so a clear with
        // nothing open still leaves a trace.
        singleQuizModuleView.logger.warn("finishSingleQuiz", "curQuizInfoIsNull", singleQuizModuleView.quizInfo == null, "emptyAnswerDialogIsNull", singleQuizModuleView.emptyAnswerDialog == null);
        // An open quiz is torn down in full: quizInfo, the question in the action bar and the
        // report view, so showQuizReportBody builds a new report for the next quiz.
        if (singleQuizModuleView.quizInfo != null) {
            singleQuizModuleView.quizInfo = null;
            singleQuizModuleView.actionViewWrapper.closeQuizQuestion();
            singleQuizModuleView.reportContainer.removeAllViews();
            // The container is emptied before hiding so no old report stays attached.
            singleQuizModuleView.reportContainer.setVisibility(View.GONE);
            singleQuizModuleView.reportView = null;
        } else if (singleQuizModuleView.actionViewWrapper.isTipRetryShowing()) {
            singleQuizModuleView.actionViewWrapper.closeQuizQuestion();
        }
        // The dialog is dismissed in both branches, so a pending empty-answer confirmation cannot
        // outlive the quiz it asked about.
        if (singleQuizModuleView.emptyAnswerDialog != null) {
            singleQuizModuleView.emptyAnswerDialog.dismiss();
            singleQuizModuleView.emptyAnswerDialog = null;
        }
    }

    static final void showQuizRankBody(SingleQuizModuleView singleQuizModuleView, AsyncDataCallback data, boolean withAnim, JoinPoint joinPoint) throws Throwable {
        // The rank page is inflated and made visible first, since rankListView stays null until
        // that first inflate.
        singleQuizModuleView.checkRankPageInflated();
        singleQuizModuleView.rankListView.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_single_quiz_rank));
        // The loading tip is shown before the callback is registered; dismissQuizRankBody hides it
        // again.
        singleQuizModuleView.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        data.setCallback(new CxClosure5(singleQuizModuleView, withAnim));
    }

    static final void dismissQuizRankBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
        singleQuizModuleView.logger.warn("dismissQuizRank", "teamRankViewIsNull", singleQuizModuleView.rankView == null);
        // Only an inflated rank page is hidden; before the first loadTeamCorrectRateRank call this
        // does nothing beyond the log line.
        if (singleQuizModuleView.rankView != null) {
            singleQuizModuleView.rankView.setVisibility(View.GONE);
            singleQuizModuleView.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        }
    }

    static final void showErrorMessageBody(SingleQuizModuleView singleQuizModuleView, String message, JoinPoint joinPoint) {
        // Toasts the message on the activity; despite the join point field name, nothing here is
        // specific to errors.
        ToastUtils.show(singleQuizModuleView.activity, message);
    }

    static final void onErrorBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) throws Throwable {
        // Maps onStart onto the action bar wrapper's onError.
        if (singleQuizModuleView.actionViewWrapper != null) {
            singleQuizModuleView.actionViewWrapper.onError();
        }
    }

    static final void startQuizTimerBody(SingleQuizModuleView singleQuizModuleView, long start, JoinPoint joinPoint) {
        // ViewStub.inflate works only once because the stub replaces itself in the hierarchy; the
        // null check keeps the stub from being looked up again after the first inflate.
        if (singleQuizModuleView.quizTimer == null) {
            ViewStub viewStub = (ViewStub) singleQuizModuleView.activity.findViewById(LiveResources.IdRes.live_single_quiz_timer_stub);
            singleQuizModuleView.quizTimer = new CountdownView((TextView) viewStub.inflate());
        }
        // A positive start is an earlier server timestamp, so the counter begins at the time
        // already elapsed: server time 100000 and start 40000 start it at 60000; a zero or
        // negative start counts from 0.
        long timeInMillis = start > 0 ? TimeUtils.getServerTime() - start : 0;
        singleQuizModuleView.quizTimer.start(timeInMillis);
    }

    static final void stopQuizTimerBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
        // Before the first refreshQuizAnswers no timer exists, so stopping then does nothing.
        if (singleQuizModuleView.quizTimer != null) {
            singleQuizModuleView.quizTimer.hide();
        }
    }

    static final void updateQuizRetryTipBundleBody(SingleQuizModuleView singleQuizModuleView, TipRetryView.TipRetryBundle bundle, JoinPoint joinPoint) throws Throwable {
        // Replaces the retry bundle on the action bar only; the rank page's bundle, set in
        // checkRankPageInflatedBody, is separate.
        singleQuizModuleView.actionViewWrapper.setTipRetryBundle(bundle);
    }

    static final void showQuizReportBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
        // The report view is built and bound once per quiz from the current quizInfo, which must
        // be non-null here; later calls only make the container visible.
        if (singleQuizModuleView.reportView == null) {
            singleQuizModuleView.reportView = new SingleQuizReportView(singleQuizModuleView.activity);
            singleQuizModuleView.reportView.bind(singleQuizModuleView.quizInfo.pageQuestion, singleQuizModuleView.quizInfo.quizReport);
            singleQuizModuleView.reportContainer.addView(singleQuizModuleView.reportView);
        }
        singleQuizModuleView.reportContainer.setVisibility(View.VISIBLE);
    }

    static final void hideQuizReportBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
        singleQuizModuleView.reportContainer.setVisibility(View.GONE);
    }

    static final void updatePageIndexInfoBody(SingleQuizModuleView singleQuizModuleView, int questionIndex, int pageIndex, JoinPoint joinPoint) throws Throwable {
        // Page changes that arrive with no quiz open are logged and dropped, and nothing is saved
        // for them.
        if (singleQuizModuleView.quizInfo == null) {
            singleQuizModuleView.logger.info("updatePageIndexInfo", "curQuizInfo is null");
            return;
        }
        singleQuizModuleView.quizInfo.questionIndex = questionIndex;
        singleQuizModuleView.quizInfo.pageIndex = pageIndex;
        // Question index 1 selects the report and any other value shows a quiz page; for (0, 2)
        // the report is hidden and quizCallback shows showPageIds[2], so pageIndex must lie within
        // showPageIds.
        if (singleQuizModuleView.quizInfo.questionIndex == 1) {
            singleQuizModuleView.showQuizReport();
        } else {
            singleQuizModuleView.hideQuizReport();
            singleQuizModuleView.quizCallback.showPage(singleQuizModuleView.quizInfo.showPageIds[singleQuizModuleView.quizInfo.pageIndex]);
        }
        // Saved in both branches as {questionIndex, pageIndex}, keyed by episode id and quiz id; a
        // call with (1, 0) stores {1, 0}.
        singleQuizModuleView.quizDataHelper.saveScores(singleQuizModuleView.episode.getId(), singleQuizModuleView.quizInfo.quizId, new int[]{singleQuizModuleView.quizInfo.questionIndex, singleQuizModuleView.quizInfo.pageIndex});
    }

    static final void checkRankPageInflatedBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
        // rankListView doubles as the marker that the rank page has already been looked up and
        // wired.
        if (singleQuizModuleView.rankListView == null) {
            ViewStub viewStub = (ViewStub) singleQuizModuleView.activity.findViewById(LiveResources.IdRes.live_single_quiz_rank_stub);
            // After its first inflate the stub is gone from the hierarchy, so findViewById returns
            // null and the inflated page is found by its own id instead.
            if (viewStub != null) {
                singleQuizModuleView.rankView = viewStub.inflate();
            } else {
                singleQuizModuleView.rankView = singleQuizModuleView.activity.findViewById(LiveResources.IdRes.live_single_quiz_rank_view);
            }
            singleQuizModuleView.rankListView = (RankListView) singleQuizModuleView.rankView.findViewById(LiveResources.IdRes.live_quiz_rank);
            singleQuizModuleView.rankTipRetryView = (TipRetryView) singleQuizModuleView.rankView.findViewById(LiveResources.IdRes.live_tip_retry);
            // A null quizCallback leaves the rank retry tip without a bundle instead of failing
            // here.
            singleQuizModuleView.rankTipRetryView.setBundle(singleQuizModuleView.quizCallback == null ? null : singleQuizModuleView.quizCallback.getRankTipRetryBundle());
        }
        // Runs on every call, so showing the rank page after refreshQuizView hid it only restores
        // visibility.
        singleQuizModuleView.rankView.setVisibility(View.VISIBLE);
    }

    static final void showEmptyAnswerDialogBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) {
        // No dialog is built for a missing or finishing activity, since the dialog needs a live
        // window to attach to.
        if (singleQuizModuleView.activity == null || singleQuizModuleView.activity.isFinishing()) {
            return;
        }
        // Each call builds a new dialog and overwrites the field, which finishSingleQuizBody uses
        // to dismiss it; the positive button's handler is given this instance.
        singleQuizModuleView.emptyAnswerDialog = DialogHelper.createConfirmDialog(singleQuizModuleView.activity).setDescription(ResourceUtils.getString(LiveResources.StringRes.live_confirm_submit_empty_answer)).setPositiveButton(new CxClosure6(singleQuizModuleView)).create();
        singleQuizModuleView.emptyAnswerDialog.show();
    }

    static final void onPageIndexChangedBody(SingleQuizModuleView singleQuizModuleView, int questionIndex, int pageIndex, JoinPoint joinPoint) throws Throwable {
        // Forwards the new position to the action bar only; this path does not touch quizInfo or
        // the cache.
        singleQuizModuleView.actionViewWrapper.onPageIndexChanged(questionIndex, pageIndex);
    }

    static final void onSubmittingBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) throws Throwable {
        // onPause maps onto the wrapper's submitting state.
        singleQuizModuleView.actionViewWrapper.onSubmitting();
    }

    static final void onSubmitFinishedBody(SingleQuizModuleView singleQuizModuleView, JoinPoint joinPoint) throws Throwable {
        // onQuizEnd maps onto the wrapper's submit-finished state.
        singleQuizModuleView.actionViewWrapper.onSubmitFinished();
    }

    /**
     * Per-quiz state: question and report data, the page ids to show, and the current question and
     * page indices, both starting at 0.
     */
    static class QuizInfo {
        private static JoinPoint.StaticPart getQuestionPageIdPoint;
        /**
         * quizReport and userAnswer can be replaced during a quiz, while the id, question and page
         * ids are fixed at creation.
         */
        public QuizReport quizReport;
        public UserAnswer userAnswer;
        public final long quizId;
        public final PageQuestion pageQuestion;
        public final int[] showPageIds;
        public int questionIndex;
        public int pageIndex;

        private static void initJoinPoints() {
            Factory factory = new Factory("SingleQuizModuleView.java", QuizInfo.class);
            // QuizInfo sets up its own descriptor in its own static block, the same way the outer
            // class does.
            getQuestionPageIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getQuestionPageId", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$QuizInfo", "", "", "", "int"), 87);
        }

        static {
            initJoinPoints();
        }

        public QuizInfo(long quizId, PageQuestion question, int[] showPageIds) {
            this.quizId = quizId;
            this.pageQuestion = question;
            this.showPageIds = showPageIds;
            this.questionIndex = 0;
            this.pageIndex = 0;
        }

        static final int getQuestionPageIdBody(QuizInfo quizInfo, JoinPoint joinPoint) {
            // Falls back to the first shown page id when there is no question page, so showPageIds
            // must then be non-empty.
            return quizInfo.pageQuestion != null ? quizInfo.pageQuestion.getPageId() : quizInfo.showPageIds[0];
        }

        public int getQuestionPageId() throws Throwable {
            JoinPoint makeJP = Factory.makeJP(getQuestionPageIdPoint, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            GetQuestionPageIdClosure closure = new GetQuestionPageIdClosure(new Object[]{this, makeJP});
            // The aspect hands back an Object, which Conversions.intValue unboxes to the page id.
            return Conversions.intValue(aspectOf.weaveLive(closure.linkClosureAndJoinPoint(69648)));
        }
    }
}
