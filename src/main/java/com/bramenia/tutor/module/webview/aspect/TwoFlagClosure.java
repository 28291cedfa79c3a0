/*
 * Runs the six-argument WebViewServiceImpl.createWebViewBundle overload when around advice
 * proceeds, with the service, two Strings, two booleans and the JoinPoint taken from state
 * positions 0 to 5.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TwoFlagClosure extends AroundClosure {
    public TwoFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The two flags are unboxed from the Object array before the call.
        return WebViewServiceImpl.createWebViewBundle(((WebViewServiceImpl) state[0]), (String) state[1], (String) state[2], Conversions.booleanValue(state[3]),
                Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
    }
}
