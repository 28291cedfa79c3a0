/*
 * Listener for page selection in the multi-quiz report view. onPageSelected boxes the page id,
 * builds a join point from the descriptor set at class load and hands this listener, the id and
 * the join point to LiveAspect's around advice in a QuizReportRetryClosure. onItemClickBody,
 * taking them in that order, moves the module view to the chosen page. It uses the
 * QuizReportCallback that created this listener and the report it was created for.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.ui.widget.MultiQuizReportViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class QuizReportItemListener implements MultiQuizReportViewWrapper.OnPageSelectListener {
    private static JoinPoint.StaticPart itemClickPart = null;
    final QuizReportCallback callback;
    /**
     * The report this listener was made for. Its answer result, not that of any later report, is
     * used when a page is selected.
     */
    final QuizReport report;

    static {
        initJoinPoints();
    }

    // Join point descriptor of the method that runs through the live aspect.
    private static void initJoinPoints() {
        Factory factory;
        itemClickPart = (factory = new Factory("MultiQuizModuleView.java", QuizReportItemListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$4$1", "int", "pageId", "", "void"), 335);
    }

    QuizReportItemListener(QuizReportCallback callback, QuizReport report) {
        this.callback = callback;
        this.report = report;
    }

    static final void onItemClickBody(QuizReportItemListener listener, int pageId, JoinPoint joinPoint) throws Throwable {
        QuizReportCallback callback = listener.callback;
        // Re-runs the view's page setup with episode 0 and quizId 0L, the view's stored question
        // map and page ids, and true as the last flag. pageId goes in the argument position where
        // QuizShowCallback passes its question index.
        callback.moduleView.initCurrentPageState(0,
                0L,
                callback.moduleView.pageQuestions,
                callback.moduleView.pageIds,
                pageId,
                true);
        // Runs after the page state is set, with the same zero episode and quiz id and with the
        // answer result of this listener's report.
        callback.moduleView.updateKeynoteAndOptionsBar(0, 0L, listener.report.getQuizAnswerResult());
    }

    @Override
    public void onPageSelected(int pageId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(itemClickPart, this, this, Conversions.intObject(pageId));
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(pageId), joinPoint};
            aspect.aroundExecution(new QuizReportRetryClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
