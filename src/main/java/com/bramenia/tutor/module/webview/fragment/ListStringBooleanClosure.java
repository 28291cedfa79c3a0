/*
 * Runs BaseBrowserFragment.equalsToLastAdvice for around advice, passing the fragment, a raw List,
 * a String and the JoinPoint from state positions 0 to 3.
 */
package com.bramenia.tutor.module.webview.fragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListStringBooleanClosure extends AroundClosure {
    public ListStringBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The boolean result is boxed because run returns Object.
        return Conversions.booleanObject(BaseBrowserFragment.equalsToLastAdvice(((BaseBrowserFragment) state[0]), (List) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
