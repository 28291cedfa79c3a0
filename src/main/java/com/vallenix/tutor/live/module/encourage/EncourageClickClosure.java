package com.vallenix.tutor.live.module.encourage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EncourageClickClosure extends AroundClosure {
    public EncourageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // the closure works on the state captured at construction, not on the passed arguments
        Object[] state = this.state;
        // State order is fixed: listener, clicked view, join point; changing the capture order
        // breaks these casts.
        EmojiIconClickListener.handleClick((EmojiIconClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        // The advised click has no return value, so null is returned.
        return null;
    }
}
