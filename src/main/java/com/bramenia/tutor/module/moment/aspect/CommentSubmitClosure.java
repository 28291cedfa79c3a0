/*
 * AspectJ around closure that replays a comment submission through
 * MomentApiAspect.submitCommentBody, ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.bramenia.tutor.module.moment.model.CommentNews;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentSubmitClosure extends AroundClosure {
    public CommentSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: aspect, CommentNews, text, join point; run returns null because the body is void.
        MomentApiAspect.submitCommentBody((MomentApiAspect) state[0], (CommentNews) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
