/*
 * AspectJ around-advice closure that replays HomeAspect.showInfoDialog from the eight-slot state
 * array captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import kotlin.Pair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowInfoDialogClosure extends AroundClosure {public ShowInfoDialogClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1, 5 and 6 are unboxed with Conversions.booleanValue. Slot 2 is cast to Integer
        // rather than unboxed, so it keeps its boxed form. Slot 3 is a CharSequence, slot 4 a
        // Kotlin Pair and slot 7 the join point.
        HomeAspect.showInfoDialog((HomeAspect) state[0],Conversions.booleanValue(state[1]),(Integer) state[2],(CharSequence) state[3],(Pair) state[4],Conversions.booleanValue(state[5]),Conversions.booleanValue(state[6]),(JoinPoint)state[7]);
        return null;
    }
}
