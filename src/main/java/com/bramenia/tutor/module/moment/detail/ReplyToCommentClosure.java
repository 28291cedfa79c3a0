/*
 * Passes the MomentComment in state slot 1, along with the fragment and join point, to
 * MomentDetailFragment.replyToComment_aroundBody42 for around advice, returning null afterwards.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.module.moment.model.MomentComment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplyToCommentClosure extends AroundClosure {
    public ReplyToCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 is read first here, but read order is irrelevant; only the slot indices must
        // match.
        MomentComment comment = (MomentComment) state[1];
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.replyToComment_aroundBody42(ajc$this, comment, joinPoint);
        return null;
    }
}
