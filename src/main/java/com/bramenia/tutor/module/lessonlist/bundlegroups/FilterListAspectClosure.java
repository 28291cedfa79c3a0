/*
 * Around-closure whose run calls FilterStateAspect.listAroundBody with the captured aspect, List
 * and join point, then returns null in place of any result.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterListAspectClosure extends AroundClosure {
    public FilterListAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FilterStateAspect.listAroundBody((FilterStateAspect) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
