/*
 * Stores a click's state and, when run, forwards it to Emotion666Listener.sendEmotion666.
 */
package com.vallenix.tutor.live.module.group.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickClosure14 extends AroundClosure {

    public GroupChatClickClosure14(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the listener, view, join point order. The method returns null
        // regardless of args.
        Emotion666Listener.sendEmotion666((Emotion666Listener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
