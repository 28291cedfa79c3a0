/*
 * Proceeds into MultiQuizPresenter.onEvent_aroundBody56 for around advice, forwarding the captured
 * presenter, PageIndexChangedEvent and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.widget.pressable.PressableEvents.PageIndexChangedEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnEventClosure extends AroundClosure {
    public OnEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are fixed as presenter, event and join point; the args given to run are not
        // read.
        Object[] state = this.state;
        MultiQuizPresenter.onEvent_aroundBody56((MultiQuizPresenter) state[0], (PageIndexChangedEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
