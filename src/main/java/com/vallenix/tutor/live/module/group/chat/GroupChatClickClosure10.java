/*
 * Keeps a click's listener, view and join point for a later NodQuickChatClickListener.handleClick
 * call.
 */
package com.vallenix.tutor.live.module.group.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickClosure10 extends AroundClosure {

    public GroupChatClickClosure10(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the slots in the order listener, view, join point. The args parameter goes
        // unused and run returns null.
        NodQuickChatClickListener.handleClick((NodQuickChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
