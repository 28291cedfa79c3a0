/*
 * AspectJ around-advice closure whose state holds an OpenChatClickListener, the clicked View and
 * the JoinPoint; run forwards them to OpenChatClickListener.handleClick and returns null.
 */
package com.vallenix.tutor.live.module.togglechat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleChatClickAdviceClosure extends AroundClosure {

    public ToggleChatClickAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenChatClickListener.handleClick((OpenChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
