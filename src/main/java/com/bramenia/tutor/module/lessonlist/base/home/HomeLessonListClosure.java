/*
 * AspectJ around closure that returns ChannelsPrefFragment.collectUnpinnedChannelIdsBody for the
 * captured list and join point; here slot 0 holds the list, not a fragment.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLessonListClosure extends AroundClosure {

    public HomeLessonListClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return ChannelsPrefFragment.collectUnpinnedChannelIdsBody((List)state[0], (JoinPoint)state[1]);
    }
}
