/*
 * Click listener for a CouponListFragment. Each click is passed through TutorAspect as an AspectJ
 * join point, and the real work runs in handleClick, which opens InvalidCouponListFragment for the
 * fragment's coupon type. onClick builds the join point and packs {listener, view, point} for
 * OnClickClosure, which calls handleClick back with those values.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ArgumentHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DClosure3 implements View.OnClickListener {
    /**
     * Static initializers run in textual order, so this null assignment runs before the static
     * block that fills the field. If the block were moved above this line, the field would end up
     * reset to null.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final CouponListFragment fragment;
    static {  initJoinPoints();  }

    DClosure3(CouponListFragment couponListFragment) {
        this.fragment = couponListFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.weaveJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The aspect call can throw any Throwable, checked ones included, and onClick cannot
            // declare them. They pass through unchanged instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CouponListFragment.java", DClosure3.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.coupon.CouponListFragment$3", "android.view.View", "view", "", "void"), 266);
    }

    /**
     * Ignores the view and join point. It reads ARG_COUPON_TYPE from the fragment's arguments,
     * passing 0 as the last getInt argument, and launches InvalidCouponListFragment with 0 and
     * that type.
     */
    static final void handleClick(DClosure3 _this, View view, JoinPoint joinPoint) throws Throwable {
        CouponListFragment fragment = _this.fragment;
        InvalidCouponListFragment.launch(fragment, 0, ArgumentHelper.getInt(fragment.getArguments(), CouponListFragment.ARG_COUPON_TYPE, 0));
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
