/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.getBooleanResult and hand
 * its result back.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultAspectClosure extends AroundClosure {
    public BooleanResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // run must return an Object, so Conversions.booleanObject boxes the primitive boolean, and
        // the advice can unbox it again.
        return Conversions.booleanObject(CommonWebInterfaceBrowserFragment.getBooleanResult(
                (CommonWebInterfaceBrowserFragment) state[0],
                (JoinPoint) state[1]));
    }
}
