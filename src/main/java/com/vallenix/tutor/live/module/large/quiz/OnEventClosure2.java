/*
 * When around advice proceeds, run forwards a captured PageIndexChangedEvent, together with its
 * presenter and join point, to SingleQuizPresenter.onEvent_aroundBody68.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.widget.pressable.FullWidthQuizActionViewWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnEventClosure2 extends AroundClosure {
    public OnEventClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        // State layout is presenter, PageIndexChangedEvent, join point; a slot holding another
        // type makes the cast throw ClassCastException.
        Object[] state = this.state;
        SingleQuizPresenter.onEvent_aroundBody68((SingleQuizPresenter) state[0], (FullWidthQuizActionViewWrapper.PageIndexChangedEvent) state[1],(JoinPoint) state[2]);
        return null;
    }
}
