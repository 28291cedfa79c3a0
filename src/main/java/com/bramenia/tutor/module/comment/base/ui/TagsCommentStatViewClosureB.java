/*
 * AspectJ around closure that unpacks the expander click listener, the clicked View and the
 * JoinPoint from its captured state, in that order, and forwards them to
 * ExpanderClickListener.handleClick. It ignores the run args and returns null.
 */
package com.bramenia.tutor.module.comment.base.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TagsCommentStatViewClosureB extends AroundClosure {
    public TagsCommentStatViewClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TagsCommentStatView.Expander.ExpanderClickListener.handleClick((TagsCommentStatView.Expander.ExpanderClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
