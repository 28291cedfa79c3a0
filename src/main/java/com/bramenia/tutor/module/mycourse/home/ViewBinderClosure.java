/*
 * AspectJ around-advice closure that replays HomeAspect.CalendarClickListener.openCalendar from
 * the captured state array.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBinderClosure extends AroundClosure {public ViewBinderClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the listener instance rather than the aspect, slot 1 the clicked View and slot
        // 2 the join point.
        HomeAspect.CalendarClickListener.openCalendar((HomeAspect.CalendarClickListener) state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
