/*
 * Forwards a clicked MomentComment, with its fragment and join point, from the closure's state to
 * MomentDetailFragment.onCommentClicked_aroundBody72 when around advice proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.module.moment.model.MomentComment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentClickedClosure extends AroundClosure {
    public CommentClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The comment is read from slot 1 before the fragment in slot 0; read order has no effect,
        // only slot positions matter.
        MomentComment comment = (MomentComment) state[1];
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.onCommentClicked_aroundBody72(ajc$this, comment, joinPoint);
        return null;
    }
}
