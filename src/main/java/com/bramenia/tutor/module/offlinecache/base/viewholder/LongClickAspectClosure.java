/*
 * Lets an AspectJ around advice carry on with a click on an item: run takes the ItemClickListener,
 * the View and the join point from the captured state and calls ItemClickListener.handleClick.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LongClickAspectClosure extends AroundClosure {

    public LongClickAspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be an ItemClickListener, not a StateClickListener, or the cast fails.
        ItemClickListener target = (ItemClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ItemClickListener.handleClick(target, view, joinPoint);
        return null;
    }
}
