/*
 * AspectJ around-closure for the bubble click: run ignores its arguments and replays the captured
 * state as MarkBubbleView.handleClick(bubble view, clicked View, JoinPoint).
 */
package com.vallenix.tutor.live.module.mark;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MarkBubbleClosure extends AroundClosure {
    public MarkBubbleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MarkBubbleView.handleClick((MarkBubbleView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
