/*
 * Lets an AspectJ around advice proceed into DebugLogBean.component1_aroundBody2 with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugLogComponent1Closure extends AroundClosure {
    public DebugLogComponent1Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the DebugLogBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return DebugLogBean.component1_aroundBody2((DebugLogBean) state[0], (JoinPoint) state[1]);
    }
}
