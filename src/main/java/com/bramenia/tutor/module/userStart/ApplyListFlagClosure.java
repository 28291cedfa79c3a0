/*
 * Lets AspectJ around advice proceed into SelectSchoolFragment.renderListView. The constructor
 * stores the fragment, list, boxed flag and join point, and run replays that call from them in
 * that order and returns null.
 */
package com.bramenia.tutor.module.userStart;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApplyListFlagClosure extends AroundClosure {
    public ApplyListFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) throws Throwable {
        Object[] state = this.state;
        Object thisObject = state[0];
        // The flag is held boxed in Object[], so Conversions.booleanValue unboxes it before the
        // call.
        SelectSchoolFragment.renderListView(
            (SelectSchoolFragment) thisObject,
            (List) state[1],
            Conversions.booleanValue(state[2]),
            (JoinPoint) state[3]);
        return null;
    }
}
