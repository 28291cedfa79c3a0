/*
 * Returns ReplayMarksPresenter.getViewBody's result so getView's around advice can hand back the
 * view. State slot 0 holds the presenter and slot 1 the join point.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetViewClosure extends AroundClosure {
    public GetViewClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplayMarksPresenter ajc$this = (ReplayMarksPresenter) state[0];
        return ReplayMarksPresenter.getViewBody(ajc$this, (JoinPoint) state[1]);
    }
}
