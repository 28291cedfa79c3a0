/*
 * Lets around advice proceed into the comment fragment's delayed-finish body. The state holds the
 * fragment, a boxed long, a boxed boolean, a comment and the join point.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentStateClosure extends AroundClosure {
    public CommentStateClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		// Slots 1 and 2 are unboxed through Conversions to long and boolean before the call.
		CommentEpisodeFragment.finishWithDelayBody((CommentEpisodeFragment) state[0], Conversions.longValue(state[1]), Conversions.booleanValue(state[2]), (Comment) state[3], (JoinPoint) state[4]);
		return null;
	}
}
