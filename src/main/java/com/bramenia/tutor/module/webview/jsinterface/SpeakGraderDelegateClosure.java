/*
 * Lets AspectJ around advice resume setSpeakGraderDelegate_aroundBody104 by replaying the
 * WebViewInterface target, SpeakGraderDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.SpeakGraderDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGraderDelegateClosure extends AroundClosure {
    public SpeakGraderDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setSpeakGraderDelegate_aroundBody104(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (SpeakGraderDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
