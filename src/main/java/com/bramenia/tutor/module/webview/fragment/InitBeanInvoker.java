/*
 * Defers speech-recognition setup: calling it hands the stored fragment and SpeakGradeInitBean to
 * SpeakGradeInitHelper.doInitSpeechRecognize. invoke() goes through invokeInit, which creates a
 * join point from the static part prepared at class load. It packs {this, joinPoint} as closure
 * state and lets TutorAspect.aroundExecution run the static body, casting the result to Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InitBeanInvoker implements Function0 {
    /**
     * Assigned by the static block. That block sits below this declaration, so the null
     * initializer runs first and does not wipe out the built static part.
     */
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    final SpeakGradeInitBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        invokeJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", InitBeanInvoker.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$19", "", "", "", "kotlin.Unit"),
                1158);
    }

    InitBeanInvoker(WebInterfaceBrowserFragment fragment, SpeakGradeInitBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public Object invoke() {
        return invokeInit();
    }

    static final Unit invokeInitBody(InitBeanInvoker invoker, JoinPoint joinPoint) throws Throwable {
        SpeakGradeInitHelper.doInitSpeechRecognize(invoker.fragment, invoker.bean);
        return Unit.INSTANCE;
    }

    // runs invokeInitBody through the around advice of the execution aspect
    public Unit invokeInit() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return (Unit) aspect.aroundExecution(new InitBeanInvokeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown as the same object rather
            // than wrapped, so callers of invoke see the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
