/*
 * Resumes LessonOverviewFragment.updateList for AspectJ around advice, unpacking list, two flags
 * and join point captured at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EListAdviceClosure extends AroundClosure {
    public EListAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        // Slots 2 and 3 are boxed booleans unwrapped by Conversions.booleanValue; run declares
        // Throwable so any exception from updateList propagates to the advice.
        LessonOverviewFragment.updateList((LessonOverviewFragment) objArr[0], (List) objArr[1], Conversions.booleanValue(objArr[2]), Conversions.booleanValue(objArr[3]), (JoinPoint) objArr[4]);
        return null;
    }
}
