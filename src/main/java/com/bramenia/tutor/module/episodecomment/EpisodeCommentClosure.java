/*
 * Lets around advice proceed into the comment fragment's episode-info rendering body. The state
 * holds the fragment, the episode, the comment and the join point, in that order.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EpisodeCommentClosure extends AroundClosure {
    public EpisodeCommentClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		// The casts depend on that slot order; a mismatch throws ClassCastException.
		CommentEpisodeFragment.renderEpisodeInfoBody((CommentEpisodeFragment) state[0], (Episode) state[1], (Comment) state[2], (JoinPoint) state[3]);
		return null;
	}
}
