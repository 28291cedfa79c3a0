/*
 * Runs WebViewServiceImpl.isTutorWebUri for around advice, casting the stored state to the
 * service, a UriRouter and the JoinPoint, in that order.
 */
package com.bramenia.tutor.module.webview.aspect;

import com.bramenia.android.mediator.uri.UriRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultClosure extends AroundClosure {
    public BooleanResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean is boxed because run must return an Object.
        return Conversions.booleanObject(WebViewServiceImpl.isTutorWebUri(((WebViewServiceImpl) state[0]), ((UriRouter) state[1]), (JoinPoint) state[2]));
    }
}
