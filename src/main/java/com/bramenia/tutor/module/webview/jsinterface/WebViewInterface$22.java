/*
 * Queues a visibility-change notice: run() hands a closure with this task and its join point to
 * TutorAspect. runBody forwards the VisibilityChangeBean to the outer visibilityChangeDelegate, if
 * one exists.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.VisibilityChangeBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$22 implements Runnable {
    /**
     * Shared by every instance; it is filled once during class initialization, after this null
     * initializer has run.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final VisibilityChangeBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$22(WebViewInterface outer, VisibilityChangeBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // A new join point is made on each run, with this object as both this and target; only
            // the static part is reused.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new VisibilityChangeRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from the aspect chain pass through undeclared and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$22 self, JoinPoint joinPoint) {
        // The null check happens at execution time, so a listener removed after scheduling is
        // skipped without error.
        if (self.webViewInterface.visibilityChangeDelegate != null) {
            self.webViewInterface.visibilityChangeDelegate.onVisibilityChange(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$22.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$29", "", "", "", "void"), 685);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
