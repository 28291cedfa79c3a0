/*
 * Resumes the advised OverviewAspect.applyState call with a Page2, a boolean and the join point
 * taken from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.vallenix.tutor.base.mvp.list.AbstractListPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Calls the original body of the advised method with the captured state.
public class OverviewStateClosure extends AroundClosure {
    public OverviewStateClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is stored boxed in slot 2 and unboxed with Conversions.booleanValue before
        // the call. Nothing is returned.
        OverviewAspect.applyState((OverviewAspect) state[0], (AbstractListPresenter.Page2) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
