/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.unbindInterface for the
 * fragment, interface and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.CommonWebViewInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InterfaceUnbindClosure extends AroundClosure{
    public InterfaceUnbindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // run returns null, so the advice gets no value back from the unbind.
        CommonWebInterfaceBrowserFragment.unbindInterface(
                (CommonWebInterfaceBrowserFragment) state[0],
                (CommonWebViewInterface) state[1], (JoinPoint) state[2]);
        return null;
    }
}
