/*
 * Defers an open-camera request: the CameraBean waits in this Runnable until run() goes through
 * TutorAspect. runBody then calls cameraDelegate.openCamera with the bean, if a delegate is set.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$3 implements Runnable {
    /**
     * Assigned by initJoinPoint in the static block, which follows this null initializer and so
     * keeps its value.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final CameraBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$3(WebViewInterface outer, CameraBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // Each run wraps the cached static part in a new join point, with this object as both
            // this and target.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new CameraRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable through unchanged, with no checked-exception wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$3 self, JoinPoint joinPoint) {
        // Checked when the task executes, so removing the camera delegate after scheduling cancels
        // the request without error.
        if (self.webViewInterface.cameraDelegate != null) {
            self.webViewInterface.cameraDelegate.openCamera(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$3.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$11", "", "", "", "void"), 369);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
