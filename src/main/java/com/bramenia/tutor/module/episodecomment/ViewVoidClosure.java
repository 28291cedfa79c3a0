/*
 * Lets around advice proceed into the comment fragment's stub-inflation body. The state holds the
 * fragment, the root view and the join point, and exceptions propagate through run.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewVoidClosure extends AroundClosure {
    public ViewVoidClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		CommentEpisodeFragment.inflateStubsBody((CommentEpisodeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
