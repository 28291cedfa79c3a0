/*
 * Lets around advice proceed into handleExtraRenewClick on the nested ExtraRenewClickListener,
 * using the listener, clicked View and join point stored when the closure was created.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'handleExtraRenewClick' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment$ExtraRenewClickListener'
public class AdviceHandleExtraRenewClickClosure extends AroundClosure {
    public AdviceHandleExtraRenewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each slot is cast to its parameter type, so a wrong order fails with ClassCastException
        // before the handler runs. The handler has no result, so run gives null.
        LessonHomeFragment.ExtraRenewClickListener.handleExtraRenewClick((LessonHomeFragment.ExtraRenewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
