/*
 * Runs BaseBrowserFragment.getNetworkErrorViewAdvice when around advice proceeds, reading the
 * fragment and the JoinPoint from the state array and returning that method's result.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StateClosure extends AroundClosure {
    public StateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseBrowserFragment.getNetworkErrorViewAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]);
    }
}
