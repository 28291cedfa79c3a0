/*
 * Lets around advice proceed into the comment fragment's show-comment body. The state order is
 * fragment, comment, join point, and run returns null.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentVoidClosure extends AroundClosure {
    public CommentVoidClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		CommentEpisodeFragment.showCommentBody((CommentEpisodeFragment) state[0], (Comment) state[1], (JoinPoint) state[2]);
		return null;
	}
}
