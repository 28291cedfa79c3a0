/*
 * Lets around advice proceed into the comment fragment's submit body. The state holds the fragment
 * and join point, and any exception the body throws reaches the advice.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidNoArgClosure extends AroundClosure {
    public VoidNoArgClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		CommentEpisodeFragment.submitBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
