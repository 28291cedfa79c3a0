/*
 * Defers a request carrying a LoginBean. run() routes through TutorAspect, and runBody passes the
 * bean to the outer registerDelegate's register method when that delegate exists.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.LoginBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$30 implements Runnable {
    /**
     * Stays null until the static block, placed after this line, stores the result of
     * initJoinPoint.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final LoginBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$30(WebViewInterface outer, LoginBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // A new join point is made per call, naming this object as this and target, with no
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new RegisterRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect chain raises, keeping its type.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$30 self, JoinPoint joinPoint) {
        // Read at execution time; with no delegate attached, the LoginBean is dropped and nothing
        // else happens.
        if (self.webViewInterface.registerDelegate != null) {
            self.webViewInterface.registerDelegate.register(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$30.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$4", "", "", "", "void"), 268);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
