/*
 * Around-closure whose run calls FilterStateAspect.subjectAroundBody with the captured aspect, a
 * raw List, a Subject and the join point, then returns null rather than any result.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import com.bramenia.tutor.model.common.Subject;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterSubjectAspectClosure extends AroundClosure {
    public FilterSubjectAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FilterStateAspect.subjectAroundBody((FilterStateAspect) state[0], (List) state[1], (Subject) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
