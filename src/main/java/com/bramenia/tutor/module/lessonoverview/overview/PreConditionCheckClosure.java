package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure: run passes the fragment, a LessonOverviewFragment.CheckPreConditionType
 * value and the join point to checkPreCondition, and boxes its boolean result with
 * Conversions.booleanObject to fit run's Object return.
 */
public class PreConditionCheckClosure extends AroundClosure {

    public PreConditionCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LessonOverviewFragment.checkPreCondition((LessonOverviewFragment) state[0], (LessonOverviewFragment.CheckPreConditionType) state[1], (JoinPoint) state[2]));
    }
}
