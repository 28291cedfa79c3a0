/*
 * AspectJ around-advice closure that replays HomeAspect.onItemClick from the state array captured
 * at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {public ItemClickClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the aspect, the clicked LessonProductListItem and the join point; the args
        // parameter of run is ignored.
        HomeAspect.onItemClick((HomeAspect) state[0],(LessonProductListItem) state[1],(JoinPoint)state[2]);
        return null;
    }
}
