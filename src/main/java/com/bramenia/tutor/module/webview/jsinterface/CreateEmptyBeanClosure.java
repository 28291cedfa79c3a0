/*
 * Resumes createEmptyBean_aroundBody136 for AspectJ around advice from a stored Class and join
 * point, with no receiver kept in the state.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateEmptyBeanClosure extends AroundClosure {
    public CreateEmptyBeanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The created value is returned, so proceed hands it to the advice.
        return WebViewInterface.createEmptyBean_aroundBody136(
                (java.lang.Class)state[0],
                (JoinPoint)state[1]
                );
    }
}
