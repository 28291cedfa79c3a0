/*
 * Runs a second kind of image share request through TutorAspect, then lets the owning
 * WebViewInterface's share image delegate handle the stored ShareImageBean if that delegate is
 * set. run builds a join point from the shared static part and wraps the closure and join point in
 * a WebViewTenthNoArgClosure for weaveTutor. runBody calls handleShareImage, where the
 * neighbouring share closure calls shareImage on the same delegate.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure11 implements Runnable {
    /**
     * Filled by the static initializer when the class loads and read by every run call.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final ShareImageBean shareImageBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure11.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$19",
                        "", "", "", "void"), 489);
    }

    WebViewInterfaceClosure11(WebViewInterface webViewInterface, ShareImageBean shareImageBean) {
        this.webViewInterface = webViewInterface;
        this.shareImageBean = shareImageBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure11 target, JoinPoint point) {
        // The delegate is looked up at run time, so one set after construction is still used. A
        // null bean is not filtered out.
        if (target.webViewInterface.shareImageDelegate != null) {
            target.webViewInterface.shareImageDelegate.handleShareImage(target.shareImageBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Ordered to match runBody's parameters.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewTenthNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from weaveTutor leave run unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because T becomes RuntimeException at the call, the compiler accepts throwing any Throwable
     * here without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
