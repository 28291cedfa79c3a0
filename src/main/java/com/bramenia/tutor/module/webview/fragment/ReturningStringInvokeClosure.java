/*
 * An AspectJ around-closure whose run returns the result of resolveUploadPic for the fragment,
 * String and join point stored in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturningStringInvokeClosure extends AroundClosure {
    public ReturningStringInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The returned value is passed back directly. The args passed to run are ignored.
        return WebInterfaceBrowserFragmentBase.resolveUploadPic((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
