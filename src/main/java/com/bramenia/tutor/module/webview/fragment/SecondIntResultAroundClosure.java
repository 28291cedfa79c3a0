/*
 * On proceed, calls NavBarStyleProvider.statusBarPaddingIdAdvice with the stored provider and join
 * point and returns its int boxed by Conversions.intObject, because run can only return an Object.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs NavBarStyleProvider's status bar padding id body
public class SecondIntResultAroundClosure extends AroundClosure {
    public SecondIntResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(NavBarStyleProvider.statusBarPaddingIdAdvice((NavBarStyleProvider) state[0], (JoinPoint) state[1]));
    }
}
