/*
 * Lets the aspect run the string callback's body: the state holds the callback, its String
 * argument and the join point, passed in that order to onStringBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringCallbackClosure extends AroundClosure {

    public StringCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragment$StringCallback.onStringBody((CommonWebInterfaceBrowserFragment$StringCallback) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
