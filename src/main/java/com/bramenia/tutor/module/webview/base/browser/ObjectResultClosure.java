/*
 * Runs WebViewAspect.objectResultBody for the around advice and returns its boolean boxed.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] args) {
        super(args);
    }

    /**
     * state[1] is passed uncast as Object; the aspect comes first and the join point last.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebViewAspect.objectResultBody((WebViewAspect) state[0], state[1], (JoinPoint) state[2]));
    }
}
