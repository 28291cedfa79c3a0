/*
 * Resumes MomentPresenterImpl's view attachment from an around advice, using the captured list
 * view contract.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterAttachAdviceClosure extends AroundClosure {
    public PresenterAttachAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the list view contract, and slot 0 is the presenter that receives it.
        MomentPresenterImpl.attachView((MomentPresenterImpl) state[0], (ListContract.ListViewContract) state[1], (JoinPoint) state[2]);
        return null;
    }
}
