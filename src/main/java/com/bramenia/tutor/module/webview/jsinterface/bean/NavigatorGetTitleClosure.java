/*
 * Lets an AspectJ around advice proceed into NavigatorBean.getTitle_aroundBody0 with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigatorGetTitleClosure extends AroundClosure {
    public NavigatorGetTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the NavigatorBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return NavigatorBean.getTitle_aroundBody0((NavigatorBean) state[0], (JoinPoint) state[1]);
    }
}
