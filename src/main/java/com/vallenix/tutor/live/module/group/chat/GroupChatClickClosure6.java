/*
 * Keeps a click pending until the around advice runs it, then calls
 * KeyboardOrSpeechInputClickListener.handleClick.
 */
package com.vallenix.tutor.live.module.group.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickClosure6 extends AroundClosure {

    public GroupChatClickClosure6(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the listener, slot 1 the view and slot 2 the join point. The args parameter
        // goes unused and the method returns null.
        KeyboardOrSpeechInputClickListener.handleClick((KeyboardOrSpeechInputClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
