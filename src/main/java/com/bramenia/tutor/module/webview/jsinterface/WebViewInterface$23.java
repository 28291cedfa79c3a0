/*
 * Wraps a ShareInfoUrlBean in a Runnable for WebViewInterface. run() goes through TutorAspect with
 * a fresh join point, and runBody passes the bean to shareInfoUrlDelegate when that delegate is
 * present.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$23 implements Runnable {
    /**
     * Set by initJoinPoint from the static block below; the textual order keeps this null
     * assignment from undoing it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final ShareInfoUrlBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$23(WebViewInterface outer, ShareInfoUrlBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // Each call builds its own join point around the shared static part, naming this
            // object as this and as target.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new ShareInfoUrlRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any failure in the aspect path with its original type, even checked ones.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$23 self, JoinPoint joinPoint) {
        // If no share delegate is attached at run time, the bean is dropped and nothing else
        // happens.
        if (self.webViewInterface.shareInfoUrlDelegate != null) {
            self.webViewInterface.shareInfoUrlDelegate.shareInfoUrl(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$23.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$3", "", "", "", "void"), 248);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
