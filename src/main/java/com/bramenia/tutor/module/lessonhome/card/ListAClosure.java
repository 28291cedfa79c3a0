/*
 * Passes the list in state slot 1 to LessonCardFragment.renderCardRecordsInner as a raw List, with
 * the fragment at slot 0 and the join point at slot 2. It returns null after the call.
 */
package com.bramenia.tutor.module.lessonhome.card;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListAClosure extends AroundClosure {
    public ListAClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardFragment ajc$this = (LessonCardFragment) state[0];
        Object param1 = state[1];
        LessonCardFragment.renderCardRecordsInner(ajc$this, (List) param1, (JoinPoint) state[2]);
        return null;
    }
}
