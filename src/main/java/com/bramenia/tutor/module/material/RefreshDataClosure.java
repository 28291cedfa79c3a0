/*
 * Wraps a deferred call to MaterialListFragment.refreshData with the fragment and JoinPoint from
 * state. The run method ignores its args and returns null.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshDataClosure extends AroundClosure {
    public RefreshDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialListFragment.refreshData((MaterialListFragment) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
