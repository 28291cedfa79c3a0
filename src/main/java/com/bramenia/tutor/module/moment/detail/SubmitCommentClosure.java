/*
 * Forwards a new comment's content, parent id and type from state to
 * MomentDetailPresenter.submitComment_aroundBody22 for around advice, unboxing the last two with
 * Conversions.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubmitCommentClosure extends AroundClosure {
    public SubmitCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        String content = (String) state[1];
        // Both numeric slots hold boxed values in the Object array and must be unboxed before the
        // body can take them as long and int.
        long parentId = Conversions.longValue(state[2]);
        int type = Conversions.intValue(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];
        MomentDetailPresenter.submitComment_aroundBody22(ajc$this, content, parentId, type, joinPoint);
        return null;
    }
}
