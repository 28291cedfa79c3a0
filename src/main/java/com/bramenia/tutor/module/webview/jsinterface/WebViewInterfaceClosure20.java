/*
 * Runs a speak grade stop request through TutorAspect and then, if the owning WebViewInterface has
 * a speak grader delegate, passes it the stored SpeakGradeStopBean. run builds a join point from
 * the static part created at class load and passes a WebViewInterface20Closure built from the
 * closure and join point to weaveTutor. It uses the same delegate field as the setup and start
 * closures.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeStopBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure20 implements Runnable {
    /**
     * Assigned once during class initialization and read by each run.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final SpeakGradeStopBean speakGradeStopBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure20.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$27",
                        "", "", "", "void"), 657);
    }

    WebViewInterfaceClosure20(WebViewInterface webViewInterface, SpeakGradeStopBean speakGradeStopBean) {
        this.webViewInterface = webViewInterface;
        // Kept without a null check; stopSpeakGrade may receive null.
        this.speakGradeStopBean = speakGradeStopBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure20 target, JoinPoint point) {
        // The delegate is read when the body runs. A null delegate makes the stop request a no-op
        // rather than an error.
        if (target.webViewInterface.speakGraderDelegate != null) {
            target.webViewInterface.speakGraderDelegate.stopSpeakGrade(target.speakGradeStopBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Closure first, then join point, as runBody takes them.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewInterface20Closure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever weaveTutor raises without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast with T inferred as RuntimeException lets any Throwable leave without a
     * throws clause; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
