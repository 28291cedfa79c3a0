/*
 * Forwards a captured call to WebViewInterfaceAspect.stopSpeechRecognize, using the receiver,
 * SpeakGradeStopBean and join point taken from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeStopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeStopClosure extends AroundClosure {
    public SpeakGradeStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot one must hold a SpeakGradeStopBean, not the SpeakGradeInitBean used by the init
        // closures; null is returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.stopSpeechRecognize((WebViewInterfaceAspect) state[0], (SpeakGradeStopBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
