/*
 * Runs a speak grade start request through TutorAspect, then calls startSpeakGrade on the owning
 * WebViewInterface's speak grader delegate if one is set. It carries no request data, only the
 * interface. run builds a join point from the static part and passes a WebViewInterface19Closure
 * built from the closure and join point to weaveTutor.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure19 implements Runnable {
    /**
     * Built once at class initialization and shared across instances.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure19.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$26",
                        "", "", "", "void"), 643);
    }

    WebViewInterfaceClosure19(WebViewInterface webViewInterface) {
        // Only the interface is kept, since starting takes no arguments.
        this.webViewInterface = webViewInterface;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure19 target, JoinPoint point) {
        // The delegate is read when the body runs; without one the start request is dropped
        // silently.
        if (target.webViewInterface.speakGraderDelegate != null) {
            target.webViewInterface.speakGraderDelegate.startSpeakGrade();
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Matches runBody's parameter order.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewInterface19Closure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Leaves run with the original Throwable, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T, inferred as RuntimeException at the call, lets a checked Throwable be thrown
     * with no throws clause; it never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
