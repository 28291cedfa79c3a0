/*
 * Resumes evalParamCallback for AspectJ around advice by handing the stored WebViewInterface$29
 * instance and join point to its static method.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EvalParamCallbackClosure extends AroundClosure {
    public EvalParamCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Exceptions from the body propagate because run declares Throwable; proceed otherwise
        // gets null.
        Object[] state = this.state;
        WebViewInterface$29.evalParamCallback(
                (WebViewInterface$29)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
