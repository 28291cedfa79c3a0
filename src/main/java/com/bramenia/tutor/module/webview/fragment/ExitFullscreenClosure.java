/*
 * Lets the aspect proceed into DClosure.exitFullscreen, whose target and join point sit in the
 * state array; run yields null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitFullscreenClosure extends AroundClosure {

    public ExitFullscreenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DClosure.exitFullscreen((DClosure) state[0], (JoinPoint) state[1]);
        return null;
    }

}
