/*
 * Runs LessonHomeFragment.wrapCallQQGroupBody on demand, passing the stored group object with the
 * fragment and join point, and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.infra.widget.business.QQHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallQQGroup extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A null group casts without error and reaches the body as null.
        LessonHomeFragment.wrapCallQQGroupBody((LessonHomeFragment) state[0], (QQHelper.QQGroup) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallQQGroup(Object[] objArr) {
        super(objArr);
    }
}
