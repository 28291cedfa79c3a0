/*
 * Wraps a deferred speech-recognition permission check as an AspectJ around closure. The state
 * array holds the target fragment, the SpeakGradeInitBean and the join point, and run unpacks them
 * in that order into doInitSpeechRecognizeBody, returning null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoInitSpeechRecognizeClosure extends AroundClosure {
    public DoInitSpeechRecognizeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.doInitSpeechRecognizeBody((WebInterfaceBrowserFragmentBase) state[0], (SpeakGradeInitBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
