/*
 * Lets around advice proceed into the comment fragment's submit-comment UI body. The state holds
 * the fragment and then the join point, and run returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoArgClosure extends AroundClosure {
    public NoArgClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		CommentEpisodeFragment.showSubmitCommentUIBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
