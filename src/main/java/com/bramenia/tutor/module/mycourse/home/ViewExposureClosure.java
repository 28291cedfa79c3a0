/*
 * AspectJ around-advice closure that replays HomeAspect.HeaderActionClickListener.runHeaderAction
 * from the state array captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewExposureClosure extends AroundClosure {public ViewExposureClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the listener, slot 1 the View and slot 2 the join point. Throwables propagate
        // because run declares them.
        HomeAspect.HeaderActionClickListener.runHeaderAction((HomeAspect.HeaderActionClickListener) state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
