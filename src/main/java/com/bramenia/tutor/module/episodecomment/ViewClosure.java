/*
 * Lets around advice proceed into the comment fragment's title setup body. The state holds the
 * fragment, the view and the join point, and the void call makes run return null.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClosure extends AroundClosure {
    public ViewClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		CommentEpisodeFragment.setupTitleBody((CommentEpisodeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
