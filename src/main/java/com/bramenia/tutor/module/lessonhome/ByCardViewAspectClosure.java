/*
 * Carries a LessonAgendaCardVo into LessonHomeAspect.bindCardView. The constructor's array must
 * hold aspect, card object and join point in that order, and run casts each slot back.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.module.lessonhome.view.LessonAgendaCardView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByCardViewAspectClosure extends AroundClosure {
    public ByCardViewAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.bindCardView((LessonHomeAspect) state[0], (LessonAgendaCardView.LessonAgendaCardVo) state[1], (JoinPoint) state[2]);
        // Null stands in for the missing result of the call.
        return null;
    }
}
