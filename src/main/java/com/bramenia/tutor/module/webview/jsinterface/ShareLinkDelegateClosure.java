/*
 * Lets AspectJ around advice resume setShareLinkDelegate_aroundBody0 by replaying the
 * WebViewInterface target, ShareLinkDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.ShareLinkDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareLinkDelegateClosure extends AroundClosure {
    public ShareLinkDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setShareLinkDelegate_aroundBody0(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (ShareLinkDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
