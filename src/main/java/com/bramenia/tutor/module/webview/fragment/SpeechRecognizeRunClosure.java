/*
 * Around-closure that stores a DoInitSpeechRecognizePermissionRequest with its JoinPoint and, when
 * run, passes both to the static runSpeakGradeInit, returning null and letting any Throwable
 * propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeechRecognizeRunClosure extends AroundClosure {
    public SpeechRecognizeRunClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.DoInitSpeechRecognizePermissionRequest.runSpeakGradeInit((WebInterfaceBrowserFragmentPermissionsDispatcher.DoInitSpeechRecognizePermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
