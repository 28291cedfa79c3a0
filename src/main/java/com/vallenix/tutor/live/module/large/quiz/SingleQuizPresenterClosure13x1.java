/*
 * A Kotlin no-argument function bound to a SingleQuizPresenterClosure13 that shows the quiz
 * report. invoke routes through LiveAspect.weaveLive with an AspectJ join point and casts the
 * aspect's result to Unit. invokeBody logs the parent's quizId, then passes the presenter's
 * lastQuizReport to a static helper on the parent.
 */
package com.vallenix.tutor.live.module.large.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleQuizPresenterClosure13x1 implements Function0<Unit> {
    private static JoinPoint.StaticPart invokeStaticPart = null;
    final SingleQuizPresenterClosure13 parent;

    static {
        initJoinPoints();
    }

    @Override
    public Unit invoke() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeStaticPart, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, joinPoint};
            return (Unit) aspectOf.weaveLive(new ShowReportClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final Unit invokeBody(SingleQuizPresenterClosure13x1 showReport, JoinPoint joinPoint) throws Throwable {
        showReport.parent.presenter.logger.putField("quizId", showReport.parent.quizId).info("showQuizReport");
        SingleQuizPresenterClosure13 parent = showReport.parent;
        // lastQuizReport is read when the function runs, not when it is built, so the helper gets
        // the latest stored report, which may be null.
        SingleQuizPresenterClosure13.access$3900(parent, parent.presenter.lastQuizReport);
        // Unit.INSTANCE is the single Unit value that a Function0<Unit> must return.
        return Unit.INSTANCE;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure13x1.class);
        invokeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$8$1", "", "", "", "kotlin.Unit"), 628);
    }

    SingleQuizPresenterClosure13x1(SingleQuizPresenterClosure13 singleQuizPresenter$13) {
        this.parent = singleQuizPresenter$13;
    }

    /**
     * Rethrows any Throwable as it is, so invoke needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
