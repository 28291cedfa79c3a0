/*
 * Defers a cookie sync for WebViewInterface. run() goes through TutorAspect, and runBody takes the
 * URL from the SyncCookieBean and passes it to syncCookieDelegate. A missing bean still triggers
 * the sync, but with a null URL.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.SyncCookieBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$26 implements Runnable {
    /**
     * Null until the later static block calls initJoinPoint, which replaces this initial value.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final SyncCookieBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$26(WebViewInterface outer, SyncCookieBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // Each run gets its own join point around the shared static part, with this object as
            // both this and target.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new SyncCookieRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // runBody declares Throwable, so checked exceptions from the sync path reach here and
            // are rethrown without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$26 self, JoinPoint joinPoint) throws Throwable {
        if (self.webViewInterface.syncCookieDelegate != null) {
            // Stays null when the bean is null, so the delegate must accept a null URL instead of
            // the task failing with an exception.
            String url = null;
            if (self.bean != null) {
                url = self.bean.getUrl();
            }
            // Called whenever a delegate exists, whether or not a URL was found.
            self.webViewInterface.syncCookieDelegate.syncCookie(url);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$26.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$32", "", "", "", "void"), 729);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
