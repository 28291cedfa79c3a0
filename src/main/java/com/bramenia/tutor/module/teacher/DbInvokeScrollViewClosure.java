/*
 * Defers TeacherDbAspect.onCollapseChangedAdvice and passes it an OnCollapseChangedListener
 * rebuilt from the captured state, returning null.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.widget.scroll.OnCollapseChangedListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeScrollViewClosure extends AroundClosure {
    public DbInvokeScrollViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is aspect, listener, JoinPoint; a different type in any slot makes its cast
        // fail.
        TeacherDbAspect.onCollapseChangedAdvice((TeacherDbAspect) state[0], (OnCollapseChangedListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
