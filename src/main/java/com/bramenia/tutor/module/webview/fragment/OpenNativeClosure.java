package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class OpenNativeClosure extends AroundClosure {
    public OpenNativeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the OpenNativeRunnable receiver rather than the fragment; slot 1 the
        // JoinPoint. The result is discarded.
        OpenNativeRunnable.Companion.runOpenNative((OpenNativeRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
