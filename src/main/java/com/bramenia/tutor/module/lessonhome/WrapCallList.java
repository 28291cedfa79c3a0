/*
 * Replays LessonHomeFragment.wrapCallListBody on run with the list and join point stored beside
 * the fragment.
 */
package com.bramenia.tutor.module.lessonhome;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallList extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The raw List cast checks only that slot 1 is a List, not what it contains.
        LessonHomeFragment.wrapCallListBody((LessonHomeFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallList(Object[] objArr) {
        super(objArr);
    }
}
