/*
 * Updates the channel list through the static method: two booleans are unboxed from slots two and
 * three and passed on with the fragment, list and join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListBooleanPairClosure extends AroundClosure {
    public ListBooleanPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Both flags keep their slot order, so swapping the packing order would silently swap
        // their meaning.
        HomeLessonListFragment.updateChannels((HomeLessonListFragment) state[0], (List) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
