/*
 * Replays GiftSpreadDetailFragment.initViewsBody with the saved fragment, root View, Bundle and
 * JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderViewBundleClosure extends AroundClosure {
    public OrderViewBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The View sits in slot 1 and the Bundle in slot 2; swapping them throws
        // ClassCastException unless the swapped values are null.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.initViewsBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (android.view.View) temp[1],
                (android.os.Bundle) temp[2],
                (org.aspectj.lang.JoinPoint) temp[3]
        );
        return null;
    }
}
