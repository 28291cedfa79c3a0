/*
 * Lets around advice proceed into the comment fragment's presenter-creation body. The state holds
 * the fragment, episode and join point, and the created object is returned to the advice as is.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EpisodeResultClosure extends AroundClosure {
    public EpisodeResultClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		return CommentEpisodeFragment.createPresenterBody((CommentEpisodeFragment) state[0], (Episode) state[1], (JoinPoint) state[2]);
	}
}
