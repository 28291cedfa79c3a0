/*
 * Lets around advice proceed into TeacherPresenterAspect.detachViewAroundBody with the aspect, a
 * ListContract.View and the join point held in state.
 */
package com.bramenia.tutor.module.teacher;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherPresenterBViewClosure extends AroundClosure {
    public TeacherPresenterBViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the same slot order as the attach closure, and a wrong type in any slot throws
        // ClassCastException.
        TeacherPresenterAspect.detachViewAroundBody((TeacherPresenterAspect)state[0], (ListContract.View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
