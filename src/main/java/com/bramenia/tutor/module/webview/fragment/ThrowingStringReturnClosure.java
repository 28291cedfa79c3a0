/*
 * An AspectJ around-closure whose run calls setShareLinkIcon with the stored fragment, String and
 * join point, and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowingStringReturnClosure extends AroundClosure {
    public ThrowingStringReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Despite the closure's name, the call's result is not returned. run always yields null.
        WebInterfaceBrowserFragmentBase.setShareLinkIcon((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
