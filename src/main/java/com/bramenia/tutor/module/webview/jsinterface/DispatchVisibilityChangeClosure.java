/*
 * Resumes dispatchVisibilityChange for AspectJ around advice, passing the stored
 * WebViewInterface$22 instance and join point to its static method.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchVisibilityChangeClosure extends AroundClosure {
    public DispatchVisibilityChangeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the instance and slot 1 the join point; proceed always gets null.
        Object[] state = this.state;
        WebViewInterface$22.dispatchVisibilityChange(
                (WebViewInterface$22)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
