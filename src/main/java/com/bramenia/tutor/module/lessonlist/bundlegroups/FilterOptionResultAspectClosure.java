/*
 * Around-closure that returns FilterStateAspect.optionResultAroundBody's value for the captured
 * aspect, List, FilterOption and join point, unconverted; any Throwable from the call propagates.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.module.lesson.filter.model.FilterOption;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterOptionResultAspectClosure extends AroundClosure {
    public FilterOptionResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return FilterStateAspect.optionResultAroundBody((FilterStateAspect) state[0], (List) state[1],
                (FilterOption) state[2], (JoinPoint) state[3]);
    }
}
