/*
 * Resumes dispatchRegister for AspectJ around advice, feeding the stored WebViewInterface$30
 * instance and join point to its static method.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchRegisterClosure extends AroundClosure {
    public DispatchRegisterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the instance and slot 1 the join point; proceed always yields null.
        Object[] state = this.state;
        WebViewInterface$30.dispatchRegister(
                (WebViewInterface$30)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
