/*
 * Resumes an around-advised comment click from five captured slots: fragment, CommentNews, View, a
 * boxed int and the JoinPoint, forwarded in that order to onCommentClickAdvice.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;

import com.bramenia.tutor.module.moment.model.CommentNews;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListOnCommentClickClosure extends AroundClosure {
    public MessageListOnCommentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageListFragment.onCommentClickAdvice((MessageListFragment) state[0], (CommentNews) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        // The advice returns nothing, so null stands in for the result of the void call.
        return null;
    }
}
