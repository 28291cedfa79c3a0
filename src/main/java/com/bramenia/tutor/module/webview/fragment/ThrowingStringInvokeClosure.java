/*
 * An AspectJ around-closure whose run calls setShareLinkDescription with the fragment, String and
 * join point captured at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowingStringInvokeClosure extends AroundClosure {
    public ThrowingStringInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] may be null. Any Throwable from the call escapes to the code that proceeds
        // through this closure.
        WebInterfaceBrowserFragmentBase.setShareLinkDescription((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
