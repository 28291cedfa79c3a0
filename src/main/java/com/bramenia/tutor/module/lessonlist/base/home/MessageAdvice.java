/*
 * Lets an around advice proceed into LessonChannelsFragment.showMessage with the fragment, the
 * message string and the join point held in slots 0 to 2.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageAdvice extends AroundClosure {
    public MessageAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.showMessage((LessonChannelsFragment) state1[0], (String) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
