/*
 * Around-closure for render. run ignores its args, passes the captured fragment, list and
 * JoinPoint from slots 0 to 2 to render_aroundBody12, and returns null.
 */
package com.bramenia.tutor.module.assessment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderListClosure extends AroundClosure {
    public RenderListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AssessmentItemListFragment.render_aroundBody12((AssessmentItemListFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
