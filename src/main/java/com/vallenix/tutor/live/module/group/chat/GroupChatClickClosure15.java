/*
 * Stores a click's state and, when run, forwards it to EmotionFunnyListener.sendEmotionFunny.
 */
package com.vallenix.tutor.live.module.group.chat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickClosure15 extends AroundClosure {

    public GroupChatClickClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects the listener in slot 0, the view in slot 1 and the join point in slot 2; it
        // always returns null.
        EmotionFunnyListener.sendEmotionFunny((EmotionFunnyListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
