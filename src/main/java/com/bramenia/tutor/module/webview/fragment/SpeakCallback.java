/*
 * Forwards speech-grading events from a SpeechClient to the web page. Readiness evaluates the
 * bean's onReady script. An error evaluates the trigger with a permission or recognition error
 * payload, and a grade evaluates it with a success payload built from the GradeResult. Three
 * static parts, one per listener method, are built together when the class loads. Each listener
 * method makes a join point with its argument, packs receiver, argument and join point into
 * closure state, and lets TutorAspect.aroundExecution run the matching static body.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.SpeechRecognizeHelper;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;
import com.zensazo.android.common.speak.SpeechClient;
import com.zensazo.android.common.speak.audio.AudioInitException;
import com.zensazo.android.common.speak.data.GradeResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SpeakCallback implements SpeechClient.SpeechListener {
    /**
     * All three are filled by the static block, which Java runs before the first instance exists.
     * The block follows these declarations so their null initializers cannot undo it.
     */
    private static JoinPoint.StaticPart readyJoinPoint = null;
    private static JoinPoint.StaticPart errorJoinPoint = null;
    private static JoinPoint.StaticPart gradeReceivedJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    final SpeakGradeInitBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // One Factory builds all three signatures. onError and onGradeReceived list their single
        // parameter's type and name, and onReady lists none.
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", SpeakCallback.class);
        readyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReady",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$20", "", "", "", "void"), 1181);
        errorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$20", "java.lang.Exception",
                "e", "", "void"), 1188);
        gradeReceivedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onGradeReceived",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$20",
                "com.zensazo.android.common.speak.data.GradeResult", "gradeResult", "", "void"), 1195);
    }

    SpeakCallback(WebInterfaceBrowserFragment fragment, SpeakGradeInitBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    static final void onReadyBody(SpeakCallback callback, JoinPoint joinPoint) throws Throwable {
        // Readiness uses the bean's onReady script instead of its trigger, with a null second
        // argument and an empty JSON object.
        callback.fragment.evalJs2(callback.bean.getOnReady(), null, "{}");
    }

    // each callback runs its body through the around advice of the execution aspect
    @Override
    public void onReady() {
        try {
            JoinPoint joinPoint = Factory.makeJP(readyJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundExecution(new SpeakReadyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onErrorBody(SpeakCallback callback, Exception e, JoinPoint joinPoint) throws Throwable {
        // An AudioInitException selects the permission error string. Any other exception,
        // including a null one, gets the recognition error string, since instanceof is false for
        // null.
        callback.fragment.evalJs2(callback.bean.getTrigger(), null,
                e instanceof AudioInitException ? SpeechRecognizeHelper.permissionErrorCallBackString()
                : SpeechRecognizeHelper.recognizeErrorCallBackString());
    }

    @Override
    public void onError(Exception e) {
        try {
            // The exception is recorded both as the join point's argument and as the second state
            // entry.
            JoinPoint joinPoint = Factory.makeJP(errorJoinPoint, this, this, e);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, e, joinPoint};
            aspect.aroundExecution(new SpeakErrorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onGradeReceivedBody(SpeakCallback callback, GradeResult gradeResult, JoinPoint joinPoint) throws Throwable {
        // Success and error both evaluate the same trigger with a null second argument; only the
        // third argument differs.
        callback.fragment.evalJs2(callback.bean.getTrigger(), null, SpeechRecognizeHelper.successCallbackString(gradeResult));
    }

    @Override
    public void onGradeReceived(GradeResult gradeResult) {
        try {
            // A new join point for every grade carries that GradeResult as its argument.
            JoinPoint joinPoint = Factory.makeJP(gradeReceivedJoinPoint, this, this, gradeResult);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, gradeResult, joinPoint};
            aspect.aroundExecution(new GradeReceivedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
