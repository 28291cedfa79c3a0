/*
 * Resumes MomentPresenterImpl's view detachment from an around advice, using the captured list
 * view contract.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterDetachAdviceClosure extends AroundClosure {
    public PresenterDetachAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot layout mirrors the attach closure: presenter, view contract, join point.
        MomentPresenterImpl.detachView((MomentPresenterImpl) state[0], (ListContract.ListViewContract) state[1], (JoinPoint) state[2]);
        return null;
    }
}
