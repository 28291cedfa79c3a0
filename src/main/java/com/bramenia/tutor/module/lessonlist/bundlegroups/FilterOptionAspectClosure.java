/*
 * Around-closure whose run calls FilterStateAspect.optionAroundBody with the captured aspect,
 * FilterOption and join point; any Throwable from the call passes out of run.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.module.lesson.filter.model.FilterOption;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterOptionAspectClosure extends AroundClosure {
    public FilterOptionAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FilterStateAspect.optionAroundBody((FilterStateAspect) state[0], (FilterOption) state[1], (JoinPoint) state[2]);
        return null;
    }
}
