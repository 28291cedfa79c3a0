/*
 * Closure for a replay button click: when run, it unpacks the adapter, the clicked view and the
 * join point from state, then forwards them to dispatchItemClick and returns null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure (Object [] arg){
        super(arg);
    }

    @Override
    public Object run (Object [] arg){
        Object [] state = this.state;
        KeynotePageAdapter.dispatchItemClick((KeynotePageAdapter)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
