/*
 * Queues a request to play a prestudy video. run() sends a closure with this task and its join
 * point to TutorAspect, and runBody forwards the PlayPrestudyVideoBean to
 * playPrestudyVideoDelegate if it is attached.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.PlayPrestudyVideoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$27 implements Runnable {
    /**
     * Set once from the static block; the null initializer runs first because it appears earlier
     * in the class.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final PlayPrestudyVideoBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$27(WebViewInterface outer, PlayPrestudyVideoBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // A fresh join point is made per execution, reusing the static part and naming this
            // object as both this and target.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new PlayPrestudyVideoRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any aspect-path failure with its type intact, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$27 self, JoinPoint joinPoint) {
        // Presence is checked at run time, so a delegate detached after scheduling turns the task
        // into a no-op.
        if (self.webViewInterface.playPrestudyVideoDelegate != null) {
            self.webViewInterface.playPrestudyVideoDelegate.playPrestudyVideo(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$27.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$33", "", "", "", "void"), 744);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
