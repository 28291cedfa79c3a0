/*
 * Click listener for the coupon entry that sends each click through the TutorAspect. onClick
 * builds a JoinPoint from a static part created once when the class loads. It packs itself, the
 * view and that join point into a CouponClickClosure and hands the linked closure to weaveTutor.
 * When the closure runs, openCouponPage logs the click and routes from the fragment to the coupon
 * page. The bundle it routes with is built from the order id and the selected coupon.
 */
package com.bramenia.tutor.module.payment.dialog;

import android.os.Bundle;
import android.view.View;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.bramenia.android.common.helper2.NativeUriKt;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.coupon.CouponUris;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CouponClickListener implements View.OnClickListener
{
    /**
     * Join point metadata for onClick, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final FrogLogger frogLogger;
    final BaseViewFragment fragment;
    final OrderPaymentState orderState;
    
    static {
        initStaticParts();
    }
    
    CouponClickListener(final FrogLogger frogLogger, final OrderPaymentState orderState, final BaseViewFragment fragment) {
        this.frogLogger = frogLogger;
        this.orderState = orderState;
        this.fragment = fragment;
    }
    
    private static void initStaticParts() {
        final Factory factory = new Factory("OpenOrderViewHelper.java", CouponClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.helper.OpenOrderViewHelper$2", "android.view.View", "v", "", "void"), 178);
    }
    
    /**
     * Static, so the closure can call it with the listener passed as an explicit argument. The
     * view and join point are not used here. Request code 104 is added to the bundle before
     * routing.
     */
    static final void openCouponPage(final CouponClickListener couponClickListener, final View view, final JoinPoint joinPoint) {
        couponClickListener.frogLogger.click(new String[] { "coupon" });
        final Bundle couponBundle = ServiceLocator.getCouponService().createCouponBundle(couponClickListener.orderState.getOrderId(), couponClickListener.orderState.getSelectedCoupon());
        NativeUriKt.addRequestCode(couponBundle, 104);
        Router.routeFromFragment(couponClickListener.fragment, CouponUris.couponPage(), couponBundle);
    }
    
    @Override
    public void onClick(final View view) {
        try {
            // The click runs through the tutor aspect, which proceeds into openCouponPage
            final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            final TutorAspect aspect = TutorAspect.getInstance();
            final CouponClickClosure closure = new CouponClickClosure(new Object[] { this, view, joinPoint });
            aspect.weaveTutor(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Rethrows any Throwable unchanged, checked or not, without wrapping it; the cast to T erases
     * to Throwable. The RuntimeException return type only lets onClick write throw in front of the
     * call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
