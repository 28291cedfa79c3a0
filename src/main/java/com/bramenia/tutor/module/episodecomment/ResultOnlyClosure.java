/*
 * Lets around advice proceed into the comment fragment's selected-rate body. Its result goes back
 * to the advice without conversion.
 */
package com.bramenia.tutor.module.episodecomment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultOnlyClosure extends AroundClosure {
    public ResultOnlyClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		return CommentEpisodeFragment.getSelectedRateBody((CommentEpisodeFragment) state[0], (JoinPoint) state[1]);
	}
}
