/*
 * Carries the presenter, list view and join point for around advice, and run forwards them to
 * MomentDetailPresenter.unbindListView_aroundBody14 when the advice proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindListViewClosure extends AroundClosure {
    public UnbindListViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        // Slot 1 holds the list view; a wrong slot order would make this cast throw
        // ClassCastException.
        ListContract.ListViewContract listView = (ListContract.ListViewContract) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailPresenter.unbindListView_aroundBody14(ajc$this, listView, joinPoint);
        return null;
    }
}
