/*
 * AspectJ around-closure for the new-message toast click: run unpacks the listener, view and join
 * point from state, in that order, and calls the listener's advice body, which scrolls the chat to
 * the bottom.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    @Override
    public Object run(Object[] argArray) {
        Object[] state = this.state;
        NewMsgToastClickListener.onClick_aroundBody1$advice((NewMsgToastClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ClickClosure(Object[] state) {
        super(state);
    }
}
