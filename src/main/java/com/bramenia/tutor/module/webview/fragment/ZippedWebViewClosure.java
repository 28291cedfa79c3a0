/*
 * Forwards a captured call to WebViewInterfaceAspect.openZippedWebView, unpacking the receiver,
 * the ZippedWebViewBean and the join point from state in that order.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedWebViewClosure extends AroundClosure {
    public ZippedWebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Only the state captured at construction is read, and null is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.openZippedWebView((WebViewInterfaceAspect) state[0], (ZippedWebViewBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
