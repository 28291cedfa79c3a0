/*
 * Around closure for OfflineCacheHomeFragment.setFilter that replays it with the fragment, a
 * MultiLevelFilter and the join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.filter.model.MultiLevelFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetFilterClosure extends AroundClosure {
    public SetFilterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The filter comes only from the stored state; the args passed to run are not consulted.
        OfflineCacheHomeFragment.setFilter((OfflineCacheHomeFragment) state[0], (MultiLevelFilter) state[1], (JoinPoint) state[2]);
        return null;
    }
}
