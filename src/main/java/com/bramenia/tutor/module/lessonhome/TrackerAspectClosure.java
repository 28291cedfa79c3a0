/*
 * Targets a fragment class rather than LessonHomeAspect. Run casts slot 0 to that fragment and
 * calls its static bindCopyButton with the join point from slot 1.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackerAspectClosure extends AroundClosure {
    public TrackerAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddMentorWeChatFragment.bindCopyButton((AddMentorWeChatFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
