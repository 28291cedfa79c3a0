/*
 * Runs BaseBrowserFragment.isUrlEqualsAdvice when around advice proceeds, with the fragment, two
 * Strings and the JoinPoint from state positions 0 to 3, and boxes the boolean result.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringPairBooleanClosure extends AroundClosure {
    public StringPairBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(BaseBrowserFragment.isUrlEqualsAdvice(((BaseBrowserFragment) state[0]), (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
