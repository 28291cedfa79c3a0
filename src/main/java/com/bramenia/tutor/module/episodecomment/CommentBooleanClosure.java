/*
 * Lets around advice proceed into the comment fragment's back-press interception body. The boolean
 * result is boxed for the advice, and the state holds the fragment and join point.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentBooleanClosure extends AroundClosure {
    public CommentBooleanClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		return Conversions.booleanObject(CommentEpisodeFragment.interceptOnBackPressedBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]));
	}
}
