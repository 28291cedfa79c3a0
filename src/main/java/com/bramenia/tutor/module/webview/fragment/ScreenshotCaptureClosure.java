/*
 * AroundClosure for ScreenshotCaptureRunnable.run; run casts state slot 0 to the runnable and slot
 * 1 to the join point, calls runBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenshotCaptureClosure extends AroundClosure {
    public ScreenshotCaptureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ScreenshotCaptureRunnable.runBody((ScreenshotCaptureRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
