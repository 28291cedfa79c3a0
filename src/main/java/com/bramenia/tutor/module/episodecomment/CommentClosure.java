/*
 * Lets around advice proceed into the comment fragment's body that shows the user's own comment.
 * The state holds the fragment, the comment and the join point, in that order.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentClosure extends AroundClosure {
    public CommentClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		CommentEpisodeFragment.showMyCommentUIBody((CommentEpisodeFragment) state[0], (Comment) state[1], (JoinPoint) state[2]);
		return null;
	}
}
