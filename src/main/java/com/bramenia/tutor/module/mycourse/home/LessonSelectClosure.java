/*
 * AspectJ around-advice closure that replays HomeAspect.onLessonSelected from the state array
 * captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonSelectClosure extends AroundClosure {public LessonSelectClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is a boxed int, unboxed by Conversions.intValue. Slot 2 is the
        // LessonProductListItem and slot 3 the join point. Throwables from the call propagate,
        // because run declares Throwable.
        HomeAspect.onLessonSelected((HomeAspect) state[0],Conversions.intValue(state[1]),(LessonProductListItem) state[2],(JoinPoint)state[3]);
        return null;
    }
}
