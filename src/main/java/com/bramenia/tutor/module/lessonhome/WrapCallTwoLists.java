/*
 * Performs LessonHomeFragment.wrapCallTwoListsBody on run with two lists and an unboxed boolean,
 * returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallTwoLists extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 are both Lists, so swapping them still casts but swaps the body's inputs.
        LessonHomeFragment.wrapCallTwoListsBody((LessonHomeFragment) state[0], (List) state[1], (List) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }

    public WrapCallTwoLists(Object[] objArr) {
        super(objArr);
    }
}
