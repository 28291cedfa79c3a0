/*
 * Lets AspectJ around advice resume end_aroundBody124 by replaying the stored WebViewInterface
 * target, BaseBean argument and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.BaseBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EndClosure extends AroundClosure {
    public EndClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run declares Throwable, so any exception thrown by the body passes straight to the
        // advice; otherwise the result is null.
        Object[] state = this.state;
        WebViewInterface.end_aroundBody124(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (BaseBean)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
