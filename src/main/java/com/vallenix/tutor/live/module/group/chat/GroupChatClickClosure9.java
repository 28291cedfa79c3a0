/*
 * Keeps a click pending until the around advice runs it, then calls
 * QuickChatItemClickListener.handleClick.
 */
package com.vallenix.tutor.live.module.group.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickClosure9 extends AroundClosure {

    public GroupChatClickClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must be listener, view, join point; run returns null regardless of args.
        QuickChatItemClickListener.handleClick((QuickChatItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
