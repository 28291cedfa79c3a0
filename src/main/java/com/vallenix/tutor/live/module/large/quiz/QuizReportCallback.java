/*
 * Receives a QuizReport for the multi-question quiz and shows it in the module view's report
 * container. accept builds a join point from the descriptor set at class load and hands this
 * callback, the report and the join point to LiveAspect's around advice in a QuizReportClosure.
 * applyBody, which takes them in that order, does the display work. It writes the view's shared
 * reportView and reportViewWrapper fields and the container's children. Each shown report gets a
 * QuizReportItemListener tied to this callback and that report.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.ui.widget.MultiQuizReportViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizReportCallback implements DataCallback<QuizReport> {
    private static JoinPoint.StaticPart applyPart = null;
    final MultiQuizModuleView moduleView;
    /**
     * When true, the report is shown even if the report container is currently hidden.
     */
    final boolean forceShow;
    final LectureSectionVO.QuizType quizType;
    /**
     * Passed unchanged to showReport together with quizType.
     */
    final boolean fromAnswer;

    static {
        initJoinPoints();
    }

    // Join point descriptor of the method that runs through the live aspect.
    private static void initJoinPoints() {
        Factory factory;
        applyPart = (factory = new Factory("MultiQuizModuleView.java", QuizReportCallback.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$4",
                "com.vallenix.tutor.live.data.quiz.QuizReport", "quizReport", "", "void"), 327);
    }

    QuizReportCallback(
            MultiQuizModuleView moduleView,
            boolean forceShow,
            LectureSectionVO.QuizType quizType,
            boolean fromAnswer) {
        this.moduleView = moduleView;
        this.forceShow = forceShow;
        this.quizType = quizType;
        this.fromAnswer = fromAnswer;
    }

    static final void applyBody(QuizReportCallback callback, QuizReport quizReport, JoinPoint joinPoint) {
        MultiQuizModuleView moduleView = callback.moduleView;
        // If the container is not visible and forceShow is false, the report is dropped and
        // nothing on screen changes.
        if (moduleView.reportContainer.getVisibility() == View.VISIBLE || callback.forceShow) {
            // The report view is inflated only once per module view. Its page listener is set for
            // each report shown, so a selected page reads the answers of the report on screen.
            if (moduleView.reportView == null) {
                // Inflated with the container as parent for layout parameters but not attached
                // (attachToRoot is false); it is added to the container below.
                moduleView.reportView = LayoutInflater
                        .from(moduleView.context)
                        .inflate(LiveResources.Layout2.live_view_lecture_quiz_report,
                                moduleView.reportContainer,
                                false);
                moduleView.reportViewWrapper = new MultiQuizReportViewWrapper(moduleView.reportView);
            }
            moduleView.reportViewWrapper.setPageListener(new QuizReportItemListener(callback, quizReport));
            // The container is rebuilt only when it is empty or its first child is some other
            // view, so a report already in place is not re-added. Other children are removed only
            // in that case.
            if (moduleView.reportContainer.getChildCount() == 0 ||
                    moduleView.reportContainer.getChildAt(0) != moduleView.reportView) {
                moduleView.reportContainer.removeAllViews();
                moduleView.reportContainer.addView(moduleView.reportView);
            }
            // Visibility is set after attaching, so a forced report also makes a hidden container
            // visible before the report content is shown.
            moduleView.reportContainer.setVisibility(View.VISIBLE);
            moduleView.reportViewWrapper.showReport(
                    quizReport,
                    callback.quizType,
                    callback.fromAnswer);
        }
    }

    @Override
    public void accept(QuizReport quizReport) {
        try {
            JoinPoint joinPoint = Factory.makeJP(applyPart, this, this, quizReport);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, quizReport, joinPoint};
            aspect.aroundExecution(new QuizReportClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
