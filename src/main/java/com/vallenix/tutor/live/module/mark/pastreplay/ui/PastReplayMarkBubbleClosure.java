/*
 * AspectJ around-closure. Its run ignores its argument and passes the click listener, clicked View
 * and JoinPoint from state slots 0, 1 and 2 to PastReplayMarkBubbleClickListener.handleClick, then
 * returns null. The casts require that slot order.
 */
package com.vallenix.tutor.live.module.mark.pastreplay.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PastReplayMarkBubbleClosure extends AroundClosure {
    public PastReplayMarkBubbleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PastReplayMarkBubbleView.PastReplayMarkBubbleClickListener.handleClick((PastReplayMarkBubbleView.PastReplayMarkBubbleClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
