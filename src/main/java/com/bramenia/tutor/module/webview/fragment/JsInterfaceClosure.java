/*
 * Runs BaseBrowserFragment.configWebViewInterfaceAdvice when around advice proceeds, passing the
 * fragment, the WebViewInterface and the JoinPoint from state positions 0 to 2, and returns that
 * method's result unchanged.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsInterfaceClosure extends AroundClosure {
    public JsInterfaceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseBrowserFragment.configWebViewInterfaceAdvice(((BaseBrowserFragment) state[0]), (WebViewInterface) state[1], (JoinPoint) state[2]);
    }
}
