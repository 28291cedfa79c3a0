/*
 * Around-advice closure that returns AggregationMaterialFragment.getLessonMaterialTitle for the
 * fragment in slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialTitleClosure extends AroundClosure {
    public MaterialTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The title is passed back as an Object. The args parameter is not read, and slot 1 must
        // be the JoinPoint.
        Object[] state = this.state;
        return AggregationMaterialFragment.getLessonMaterialTitle((AggregationMaterialFragment) state[0], (JoinPoint) state[1]);
    }
}
