/*
 * Lets an AspectJ around advice proceed into DebugLogBean.copy_aroundBody4, passing the bean and
 * one String held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugLogCopyClosure extends AroundClosure {
    public DebugLogCopyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state layout is bean, String, then JoinPoint at index 2, and a mismatch makes a cast
        // fail.
        return DebugLogBean.copy_aroundBody4((DebugLogBean) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
