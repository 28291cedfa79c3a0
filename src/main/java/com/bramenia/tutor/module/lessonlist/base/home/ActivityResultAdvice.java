/*
 * Lets an around advice proceed into LessonChannelsFragment.onActivityResult. run reads the
 * constructor's array rather than its own parameter, unboxes the two codes in slots 1 and 2, and
 * passes on the Intent and join point from slots 3 and 4.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultAdvice extends AroundClosure {
    public ActivityResultAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        LessonChannelsFragment.onActivityResult((LessonChannelsFragment) state1[0], org.aspectj.runtime.internal.Conversions.intValue(state1[1]), org.aspectj.runtime.internal.Conversions.intValue(state1[2]), (Intent) state1[3], (JoinPoint) state1[4]);
        return null;
    }
}
