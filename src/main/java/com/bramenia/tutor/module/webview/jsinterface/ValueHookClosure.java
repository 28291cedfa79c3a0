/*
 * Resumes SpeechRecognizeHelper.serverUrl for AspectJ around advice, using the join point stored
 * in the only slot.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValueHookClosure extends AroundClosure {
    public ValueHookClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The value serverUrl yields is returned, so proceed passes it to the advice.
        return SpeechRecognizeHelper.serverUrl((JoinPoint) state[0]);
    }
}
