/*
 * AspectJ around-closure whose run method calls BackClickListener.onClickInternal with the
 * listener, view and join point held in state slots 0 to 2. It ignores run's arguments and returns
 * null.
 */
package com.vallenix.tutor.live.room.modules;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickAroundClosure extends AroundClosure {
    public BackClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onClickInternal((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
