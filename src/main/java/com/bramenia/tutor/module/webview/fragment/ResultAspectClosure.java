/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.getResult and returns its
 * result to the advice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultAspectClosure extends AroundClosure{
    public ResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // The result is returned without conversion.
        return CommonWebInterfaceBrowserFragment.getResult(
                (CommonWebInterfaceBrowserFragment) state[0],
                (JoinPoint) state[1]);
    }
}
