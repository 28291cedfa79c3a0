/*
 * Replays MaterialListFragment.resetLoadingState with the fragment and JoinPoint stored in state.
 * The run method returns null because that call yields nothing.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetLoadingStateClosure extends AroundClosure {
    public ResetLoadingStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialListFragment.resetLoadingState((MaterialListFragment) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
