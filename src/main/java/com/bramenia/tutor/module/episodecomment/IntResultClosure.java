/*
 * Lets around advice proceed into the comment fragment's body-layout-id body. The state holds the
 * fragment and join point, and the int result is boxed for the advice.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		return Conversions.intObject(CommentEpisodeFragment.getBodyLayoutIdBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]));
	}
}
