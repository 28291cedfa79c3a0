/*
 * Around-closure whose run calls FragmentAspect.HeaderClickListener.onClickAroundBody with the
 * captured listener, View and join point, returning null and propagating any Throwable.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterInnerViewAspectClosure extends AroundClosure {
    public FilterInnerViewAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FragmentAspect.HeaderClickListener.onClickAroundBody((FragmentAspect.HeaderClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
