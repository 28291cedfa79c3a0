/*
 * Resumes parseBean_aroundBody132 for AspectJ around advice from a stored string, target Class and
 * join point, with no receiver in the state.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParseBeanClosure extends AroundClosure {
    public ParseBeanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The parsed value is returned to proceed; failures inside the body propagate since run
        // declares Throwable.
        return WebViewInterface.parseBean_aroundBody132(
                (java.lang.String)state[0],
                (java.lang.Class)state[1],
                (JoinPoint)state[2]
                );
    }
}
