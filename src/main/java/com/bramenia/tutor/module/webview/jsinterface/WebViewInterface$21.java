/*
 * Defers an add-to-cart request from WebViewInterface, and run() passes through TutorAspect before
 * the cart step. runBody then gives the stored AddToCartBean to the outer cartDelegate, if one is
 * set.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$21 implements Runnable {
    /**
     * Stays null until the static block calls initJoinPoint; that block comes after this
     * initializer, so the assigned value is not overwritten.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final AddToCartBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$21(WebViewInterface outer, AddToCartBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // The join point uses this instance as both the executing object and the target, and
            // it has no arguments.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new AddToCartRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$21 self, JoinPoint joinPoint) {
        // The delegate is read when the task runs, not when it is built, so clearing it before
        // then turns the run into a no-op.
        if (self.webViewInterface.cartDelegate != null) {
            self.webViewInterface.cartDelegate.addToCart(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$21.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$28", "", "", "", "void"), 671);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type, so the throwable leaves unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
