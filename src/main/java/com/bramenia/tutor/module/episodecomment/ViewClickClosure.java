/*
 * Lets around advice proceed into the comment fragment's rate-selection body. The state holds the
 * fragment, the clicked view and the join point, and run returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		CommentEpisodeFragment.selectCommentRateBody((CommentEpisodeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
