/*
 * Runs an image share request through TutorAspect and then, if the owning WebViewInterface has a
 * share image delegate, passes it the stored ShareImageBean. run makes a join point with this
 * closure as both this and target. It puts the closure and the join point into an array and passes
 * a WebViewNinthNoArgClosure built from it to weaveTutor. runBody holds the delegate call.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure10 implements Runnable {
    /**
     * Set once when the class initializes, before any run can read it, and shared by all
     * instances.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final ShareImageBean shareImageBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure10.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$18",
                        "", "", "", "void"), 475);
    }

    WebViewInterfaceClosure10(WebViewInterface webViewInterface, ShareImageBean shareImageBean) {
        this.webViewInterface = webViewInterface;
        this.shareImageBean = shareImageBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure10 target, JoinPoint point) {
        // The delegate is read when the body runs, not when the closure is built, and a null
        // delegate means nothing happens. The bean is not checked, so shareImage may receive null.
        if (target.webViewInterface.shareImageDelegate != null) {
            target.webViewInterface.shareImageDelegate.shareImage(target.shareImageBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Same order as runBody's parameters: the closure first, then the join point.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewNinthNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from weaveTutor on unwrapped, since run cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave without a throws clause, because T is
     * inferred as RuntimeException at the call; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
