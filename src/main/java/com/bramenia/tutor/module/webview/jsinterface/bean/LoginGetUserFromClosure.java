/*
 * Lets an AspectJ around advice proceed into LoginBean.getUserFrom_aroundBody0 with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginGetUserFromClosure extends AroundClosure {
    public LoginGetUserFromClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the LoginBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return LoginBean.getUserFrom_aroundBody0((LoginBean) state[0], (JoinPoint) state[1]);
    }
}
