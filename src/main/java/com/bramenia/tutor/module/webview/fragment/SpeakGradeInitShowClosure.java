/*
 * Forwards a captured call to WebViewInterfaceAspect.doInitSpeechRecognize, reading the receiver,
 * SpeakGradeInitBean and join point from state slots zero to two.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeInitShowClosure extends AroundClosure {
    public SpeakGradeInitShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run declares no checked exception, so the target cannot throw one; null is always
        // returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.doInitSpeechRecognize((WebViewInterfaceAspect) state[0], (SpeakGradeInitBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
