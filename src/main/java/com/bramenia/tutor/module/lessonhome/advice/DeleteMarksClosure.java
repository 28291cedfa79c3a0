/*
 * Lets TutorAspect's around advice proceed into ReplayMarksPresenter.deleteMarksBody. run ignores
 * its own args and unpacks the state array built in deleteMarks: presenter at slot 0, selected
 * marks at 1, join point at 2.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteMarksClosure extends AroundClosure {
    public DeleteMarksClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplayMarksPresenter ajc$this = (ReplayMarksPresenter) state[0];
        Object param1 = state[1];
        ReplayMarksPresenter.deleteMarksBody(ajc$this, (List) param1, (JoinPoint) state[2]);
        return null;
    }
}
