/*
 * A Runnable whose work is the fragment's finishWithAnimation. run does not call it directly: it
 * passes a closure holding the instance and a join point to TutorAspect's weaveTutor. That join
 * point is set by the static initializer before any instance exists.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScrollToBottomRunnable implements Runnable {

    final WebInterfaceBrowserFragmentBase fragment;

    private static JoinPoint.StaticPart runJoinPoint = null;

    /**
     * Calls only finishWithAnimation and declares no checked exceptions, unlike the other body
     * methods in this package.
     */
    static final void runBody(ScrollToBottomRunnable scrollToBottomRunnable, JoinPoint joinPoint) {
        scrollToBottomRunnable.fragment.finishWithAnimation();
    }

    @Override
    public void run() {
        try {
            // Each run builds a new join point with this instance as both this and target, and
            // with no arguments.
            TutorAspect.getInstance().weaveTutor(new ScrollToBottomRunClosure(new Object[]{this, Factory.makeJP(runJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", ScrollToBottomRunnable.class);
        runJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$5", "", "", "", "void"), 500);
    }

    static {
        initJoinPoints();
    }

    /**
     * Keeps a strong reference to the fragment for as long as this runnable is held.
     */
    ScrollToBottomRunnable(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase) {
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
