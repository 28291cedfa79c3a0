/*
 * AspectJ around closure that replays a comment item click on MessageListFragment from state
 * captured at construction, ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;

import com.bramenia.tutor.module.moment.model.CommentNews;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentItemClickClosure extends AroundClosure {
    public CommentItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: fragment, CommentNews, clicked View, boxed int unboxed by Conversions.intValue,
        // join point; the body is void, so null is returned.
        MessageListFragment.commentItemClickBody((MessageListFragment) state[0], (CommentNews) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
