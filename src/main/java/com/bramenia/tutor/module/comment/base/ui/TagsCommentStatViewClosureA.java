/*
 * AspectJ around closure that unpacks the label click listener, the clicked View and the JoinPoint
 * from its captured state, in that order, and forwards them to LabelClickListener.handleClick. The
 * args passed to run are ignored, and it always returns null.
 */
package com.bramenia.tutor.module.comment.base.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TagsCommentStatViewClosureA extends AroundClosure {
    public TagsCommentStatViewClosureA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TagsCommentStatView.LabelClickListener.handleClick((TagsCommentStatView.LabelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
