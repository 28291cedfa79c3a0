/*
 * Lets around advice proceed into PostMomentFragment.addImagesBody with the fragment and a raw
 * List from state; state[2] holds a boxed boolean that Conversions.booleanValue unboxes, and the
 * join point comes last.
 */
package com.bramenia.tutor.module.moment.post;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListBooleanArgAroundClosure extends AroundClosure {
    public ListBooleanArgAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostMomentFragment.addImagesBody(
            (PostMomentFragment) state[0],
            (List) state[1],
            Conversions.booleanValue(state[2]),
            (JoinPoint) state[3]
        );
        return null;
    }
}
