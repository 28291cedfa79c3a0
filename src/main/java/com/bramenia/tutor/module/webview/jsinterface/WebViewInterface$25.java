/*
 * Defers opening a zipped web view: the task keeps the ZippedWebViewBean and routes run() through
 * TutorAspect. runBody passes the bean to openZippedWebViewDelegate when that delegate is set at
 * run time.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$25 implements Runnable {
    /**
     * Filled by the static block below; because that block follows the null initializer, the value
     * from initJoinPoint survives.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final ZippedWebViewBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$25(WebViewInterface outer, ZippedWebViewBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // The join point is rebuilt on every call, with this object in both the this and
            // target slots and an empty argument list.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new ZippedWebViewRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect path leaves unchanged in type.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$25 self, JoinPoint joinPoint) {
        // If the delegate is absent when the task executes, the request is dropped without error.
        if (self.webViewInterface.openZippedWebViewDelegate != null) {
            self.webViewInterface.openZippedWebViewDelegate.openZippedWebView(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$25.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$31", "", "", "", "void"), 715);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
