/*
 * Lets an AspectJ around advice resume HomeAspect.onActivityResultAroundBody. run ignores its
 * argument and reads the array given to the constructor: slot 0 is the aspect, slots 1 and 2 are
 * unboxed to int, slot 3 is the Intent and slot 4 the join point. It returns null.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeAspectActivityResultClosure extends AroundClosure {
    public HomeAspectActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        HomeAspect.onActivityResultAroundBody((HomeAspect) closureState[0], Conversions.intValue(closureState[1]), Conversions.intValue(closureState[2]), (Intent) closureState[3], (JoinPoint) closureState[4]);
        return null;
    }
}
