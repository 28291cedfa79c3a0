/*
 * Lets an around advice proceed into the static LessonChannelsFragment.startActivity with the
 * fragment, Context, Intent and join point stored in slots 0 to 3. run returns null because the
 * call yields no value.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartActivityAdvice extends AroundClosure {
    public StartActivityAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        LessonChannelsFragment.startActivity((LessonChannelsFragment) state1[0], (Context) state1[1], (Intent) state1[2], (JoinPoint) state1[3]);
        return null;
    }
}
