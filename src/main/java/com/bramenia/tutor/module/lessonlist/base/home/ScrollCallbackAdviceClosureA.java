/*
 * Continues an intercepted listener registration for around advice, handing the captured
 * LessonChannelsFragment and OnCollapseChangedListener to addCollapseListenerBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.widget.scroll.OnCollapseChangedListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScrollCallbackAdviceClosureA extends AroundClosure {
    public ScrollCallbackAdviceClosureA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Expects the fragment, listener and JoinPoint in slots 0 to 2; the run arguments are not
        // read.
        LessonChannelsFragment.addCollapseListenerBody((LessonChannelsFragment) state[0], (OnCollapseChangedListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
