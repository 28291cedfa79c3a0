package com.bramenia.tutor.module.lessonlist.group;

import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class GroupFilterClosure extends AroundClosure {
    public GroupFilterClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array order is fixed by the caller that built it: aspect, filter, join point.
        // Reordering either side breaks these casts at run time.
        FilterAspect.applyFilter((FilterAspect) state[0], (MultiLevelFilter) state[1], (JoinPoint) state[2]);
        return null;
    }
}
