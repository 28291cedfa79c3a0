/*
 * Runs the seven-argument WebViewServiceImpl.createWebViewBundle overload for around advice,
 * reading the service, two Strings, three booleans and the JoinPoint from state positions 0 to 6.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThreeFlagClosure extends AroundClosure {
    public ThreeFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The flags are held boxed in the Object array, so Conversions.booleanValue unboxes each
        // one.
        return WebViewServiceImpl.createWebViewBundle(((WebViewServiceImpl) state[0]), (String) state[1], (String) state[2], Conversions.booleanValue(state[3]),
                Conversions.booleanValue(state[4]), Conversions.booleanValue(state[5]), (JoinPoint) state[6]);
    }
}
