/*
 * AspectJ around-advice closure that replays
 * HomeAspect.MyProductListDismissClickListener.dismissDialog from the state array captured at
 * construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewTrackerClosure extends AroundClosure {public ViewTrackerClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the listener instance, slot 1 the View and slot 2 the join point; run returns
        // null afterwards.
        HomeAspect.MyProductListDismissClickListener.dismissDialog((HomeAspect.MyProductListDismissClickListener) state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
