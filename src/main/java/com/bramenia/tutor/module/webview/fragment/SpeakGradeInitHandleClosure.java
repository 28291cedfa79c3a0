/*
 * Forwards a captured call to WebViewInterfaceAspect.doInitSpeechRecognizeWithPermissionDesc. It
 * uses the same receiver, SpeakGradeInitBean and join point layout as SpeakGradeInitClosure.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeInitHandleClosure extends AroundClosure {
    public SpeakGradeInitHandleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The target here differs from the one in SpeakGradeInitShowClosure, though the state
        // layout matches; null is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.doInitSpeechRecognizeWithPermissionDesc((WebViewInterfaceAspect) state[0], (SpeakGradeInitBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
