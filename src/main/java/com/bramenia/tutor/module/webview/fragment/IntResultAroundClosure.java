/*
 * On proceed, calls NavBarStyleProvider.navBarIdAdvice with the stored provider and join point and
 * boxes its int through Conversions.intObject, since run must return an Object.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs NavBarStyleProvider's nav bar id body
public class IntResultAroundClosure extends AroundClosure {
    public IntResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(NavBarStyleProvider.navBarIdAdvice((NavBarStyleProvider) state[0], (JoinPoint) state[1]));
    }
}
