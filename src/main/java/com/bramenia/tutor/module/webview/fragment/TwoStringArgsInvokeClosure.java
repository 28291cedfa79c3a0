/*
 * An AspectJ around-closure whose run passes its stored fragment, two Strings and join point to
 * openWebView, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TwoStringArgsInvokeClosure extends AroundClosure {
    public TwoStringArgsInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Strings are taken from state[1] and state[2] in that order. The args passed to run
        // are ignored.
        WebInterfaceBrowserFragmentBase.openWebView((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
