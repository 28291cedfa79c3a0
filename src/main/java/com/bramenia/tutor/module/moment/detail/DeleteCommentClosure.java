/*
 * Forwards a comment deletion to MomentDetailPresenter.deleteComment_aroundBody6 when around
 * advice proceeds, turning the stored id back into a long.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteCommentClosure extends AroundClosure {
    public DeleteCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        // The id is kept boxed in the Object array, so Conversions.longValue unboxes it for the
        // body's primitive long parameter.
        long commentId = Conversions.longValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailPresenter.deleteComment_aroundBody6(ajc$this, commentId, joinPoint);
        return null;
    }
}
