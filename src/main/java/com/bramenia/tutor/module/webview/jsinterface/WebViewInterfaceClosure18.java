/*
 * Runs a speak grade setup request through TutorAspect and then, if the owning WebViewInterface
 * has a speak grader delegate, passes it the stored SpeakGradeInitBean. run builds a join point
 * from the shared static part and hands a WebViewInterface18Closure built from the closure and
 * join point to weaveTutor. The same delegate field is used by the start and stop closures, so all
 * three requests reach one delegate.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure18 implements Runnable {
    /**
     * Set when the class initializes, before any run, and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final SpeakGradeInitBean speakGradeInitBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure18.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$25",
                        "", "", "", "void"), 629);
    }

    WebViewInterfaceClosure18(WebViewInterface webViewInterface, SpeakGradeInitBean speakGradeInitBean) {
        this.webViewInterface = webViewInterface;
        // Stored unchecked; a null bean reaches initSpeakGrade if the delegate is set.
        this.speakGradeInitBean = speakGradeInitBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure18 target, JoinPoint point) {
        // Read when the body runs, so the delegate current at that moment is used; a null delegate
        // makes this a no-op.
        if (target.webViewInterface.speakGraderDelegate != null) {
            target.webViewInterface.speakGraderDelegate.initSpeakGrade(target.speakGradeInitBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Closure first, join point second, as runBody expects.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewInterface18Closure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from weaveTutor unwrapped, even one run cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException, so this cast lets a checked Throwable through undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
