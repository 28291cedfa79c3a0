/*
 * Around-closure whose run calls FilterStateAspect.optionListAroundBody with the captured aspect,
 * a List, a FilterOption and the join point, in that slot order, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.module.lesson.filter.model.FilterOption;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterOptionListAspectClosure extends AroundClosure {
    public FilterOptionListAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FilterStateAspect.optionListAroundBody((FilterStateAspect) state[0], (List) state[1], (FilterOption) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
