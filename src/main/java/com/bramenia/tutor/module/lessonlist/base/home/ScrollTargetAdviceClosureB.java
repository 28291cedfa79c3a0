/*
 * Continues an intercepted detach of a ScrollChild from LessonChannelsFragment for around advice,
 * forwarding the captured fragment and child to detachScrollChildBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScrollTargetAdviceClosureB extends AroundClosure {
    public ScrollTargetAdviceClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // State order: fragment, ScrollChild, JoinPoint.
        LessonChannelsFragment.detachScrollChildBody((LessonChannelsFragment) state[0], (ScrollChild) state[1], (JoinPoint) state[2]);
        return null;
    }
}
