/*
 * Asks MomentDetailFragment.isCommentInputVisible_aroundBody60 for its boolean and returns it
 * boxed through Conversions.booleanObject, as run's Object return type requires.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsCommentInputVisibleClosure extends AroundClosure {
    public IsCommentInputVisibleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return Conversions.booleanObject(MomentDetailFragment.isCommentInputVisible_aroundBody60(ajc$this, joinPoint));
    }
}
