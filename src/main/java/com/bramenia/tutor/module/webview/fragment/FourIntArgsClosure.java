/*
 * Packages a call to DClosure5.handleScrollChanged as an AspectJ around closure. run unboxes state
 * slots 1 to 4 with Conversions.intValue and passes them on, between the DClosure5 instance in
 * slot 0 and the join point in slot 5.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FourIntArgsClosure extends AroundClosure {
    public FourIntArgsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DClosure5.handleScrollChanged((DClosure5) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
