/*
 * Lets around advice proceed into the comment fragment's finish-self body. The state holds the
 * fragment, a boxed int, a comment and the join point.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntCommentClosure extends AroundClosure {
    public IntCommentClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		// Slot 1 is unboxed to int through Conversions before the body is called.
		CommentEpisodeFragment.finishSelfBody((CommentEpisodeFragment) state[0], Conversions.intValue(state[1]), (Comment) state[2], (JoinPoint) state[3]);
		return null;
	}
}
