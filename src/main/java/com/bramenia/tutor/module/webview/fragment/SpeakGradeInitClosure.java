/*
 * Forwards a captured call to WebViewInterfaceAspect.initSpeechRecognize, using the receiver,
 * SpeakGradeInitBean and join point from the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeInitClosure extends AroundClosure {
    public SpeakGradeInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Only the captured state is used; args is ignored, and null is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.initSpeechRecognize((WebViewInterfaceAspect) state[0], (SpeakGradeInitBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
