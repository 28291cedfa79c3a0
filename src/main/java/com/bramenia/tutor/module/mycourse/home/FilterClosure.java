/*
 * AspectJ around-advice closure that replays HomeAspect.onFilter from the captured state array.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.filter.model.MultiLevelFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterClosure extends AroundClosure {public FilterClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are read as aspect, MultiLevelFilter and join point. run declares Throwable,
        // so failures from onFilter propagate unchanged.
        HomeAspect.onFilter((HomeAspect) state[0],(MultiLevelFilter) state[1],(JoinPoint)state[2]);
        return null;
    }
}
