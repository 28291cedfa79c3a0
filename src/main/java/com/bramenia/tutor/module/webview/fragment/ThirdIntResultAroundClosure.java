/*
 * On proceed, calls NavBarStyleProvider.navBarLeftIdAdvice with the stored provider and join point
 * and returns its int boxed through Conversions.intObject, since run must return an Object.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs NavBarStyleProvider's left nav item id body
public class ThirdIntResultAroundClosure extends AroundClosure {
    public ThirdIntResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(NavBarStyleProvider.navBarLeftIdAdvice((NavBarStyleProvider) state[0], (JoinPoint) state[1]));
    }
}
