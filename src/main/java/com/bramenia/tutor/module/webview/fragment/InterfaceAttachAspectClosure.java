/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.attachInterface with the
 * fragment, a CommonWebViewInterface and the join point captured in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.CommonWebViewInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InterfaceAttachAspectClosure extends AroundClosure {
    public InterfaceAttachAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Arguments passed to run are ignored, so the interface attached is always the one stored
        // at construction.
        CommonWebInterfaceBrowserFragment.attachInterface(
                (CommonWebInterfaceBrowserFragment) state[0],
                (CommonWebViewInterface) state[1], (JoinPoint) state[2]);
        return null;
    }
}
