/*
 * AspectJ around-advice closure that replays
 * HomeAspect.MyProductListLessonClickListener.handleLessonClick from the captured state array.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {public ViewClickClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 holds the listener instance, slot 1 the View and slot 2 the join point; the args
        // parameter of run is unused.
        HomeAspect.MyProductListLessonClickListener.handleLessonClick((HomeAspect.MyProductListLessonClickListener) state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
