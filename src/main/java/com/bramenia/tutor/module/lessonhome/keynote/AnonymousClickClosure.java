/*
 * Wraps the image click listener's body so the tracking aspect can run it; the state array holds
 * the listener, the clicked view and the join point, in that order.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnonymousClickClosure extends AroundClosure {
    public AnonymousClickClosure (Object [] arg){
        super(arg);
    }

    @Override
    public Object run (Object [] arg){
        Object [] state = this.state;
        KeynotePageAdapter$1.dispatchTagClick((KeynotePageAdapter$1)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
