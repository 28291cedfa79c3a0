/*
 * Keeps a click pending until the around advice runs it, then calls
 * ChatHideClickListener.handleClick.
 */
package com.vallenix.tutor.live.module.group.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickClosure2 extends AroundClosure {

    public GroupChatClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts assume the order listener, view, join point. The args parameter goes unused
        // and the result is null.
        ChatHideClickListener.handleClick((ChatHideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
