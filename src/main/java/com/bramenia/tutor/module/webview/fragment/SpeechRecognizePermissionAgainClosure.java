/*
 * Around-closure for a DoInitSpeechRecognizePermissionRequest: run takes the request from state[0]
 * and the JoinPoint from state[1], passes them to the static requestAudioPermissionsAgain and
 * returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeechRecognizePermissionAgainClosure extends AroundClosure {
    public SpeechRecognizePermissionAgainClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.DoInitSpeechRecognizePermissionRequest.requestAudioPermissionsAgain((WebInterfaceBrowserFragmentPermissionsDispatcher.DoInitSpeechRecognizePermissionRequest) state[0], (JoinPoint) state[1]);
        return null;
    }
}
