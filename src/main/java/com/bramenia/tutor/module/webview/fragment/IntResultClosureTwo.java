/*
 * Runs BaseBrowserFragment.getNavbarLayoutIdAdvice when around advice proceeds, using the fragment
 * and the JoinPoint from the stored state, and boxes the int result so run can return it.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosureTwo extends AroundClosure {
    public IntResultClosureTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BaseBrowserFragment.getNavbarLayoutIdAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]));
    }
}
