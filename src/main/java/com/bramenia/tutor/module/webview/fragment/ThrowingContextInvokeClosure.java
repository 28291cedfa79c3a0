/*
 * An AspectJ around-closure whose run passes the fragment and join point it holds to
 * clearShareIcon, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowingContextInvokeClosure extends AroundClosure {
    public ThrowingContextInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from clearShareIcon escapes run, which declares throws Throwable.
        WebInterfaceBrowserFragmentBase.clearShareIcon((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
        return null;
    }
}
