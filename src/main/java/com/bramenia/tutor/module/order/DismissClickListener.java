/*
 * Handles dismiss clicks in the order list. onClick wraps itself, the clicked view and a join
 * point in a DismissClickClosure and hands it to TutorAspect.weaveTutor; the closure calls
 * handleClick, which calls the order service's dismissTip and hides the view given at
 * construction. The static initializer fills ajc$tjp_0 before any click.
 */
package com.bramenia.tutor.module.order;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.mediator.ServiceLocator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final OrderListFragment fragment;
    /**
     * The view hidden on click; it need not be the view that was clicked.
     */
    final View dismissView;

    DismissClickListener(OrderListFragment fragment, View view) {
        this.fragment = fragment;
        this.dismissView = view;
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // handleClick is reached only through this closure; 69648 is passed on unchanged.
            aspect.weaveTutor(new DismissClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect escape unwrapped, since onClick cannot declare
            // them.
            throw rethrow(throwable);
        }
    }

    static final void handleClick(DismissClickListener controlView, View v, JoinPoint thisJoinPoint) {
        ServiceLocator.getOrderService().dismissTip();
        // The service is told first, then the stored view goes GONE; the clicked view v is not
        // used.
        controlView.dismissView.setVisibility(View.GONE);
    }

    static {
       ajc$preClinit();
    }

    private static void ajc$preClinit() {
       // Describes onClick as a method execution, for the join points built in onClick.
       Factory factory = new Factory("OrderListFragment.java", DismissClickListener.class);
       ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.order.OrderListFragment$1", "android.view.View", "v", "", "void"), 142);
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the same throwable object; the return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
