/*
 * Click listener for one row of AddressListFragment that holds that row's address and position.
 * Each click builds a join point from the static part made at class load. It then hands an
 * AddressItemClickClosure holding the listener, view and join point to TutorAspect's aroundClick.
 * onClickBody passes the address and position to access$6100, then opens the route that
 * access$3900 returns for false.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddressItemClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer; each onClick reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final AddressListFragment fragment;
    /**
     * Fixed when the listener is created, so a click reports the address and position the row had
     * then, even if the list changes afterwards.
     */
    final DeliveryAddress address;
    final int position;

    AddressItemClickListener(AddressListFragment fragment, DeliveryAddress address, int position) {
        this.fragment = fragment;
        this.address = address;
        this.position = position;
    }

    // Click handling, run by the aspect's around advice.
    static final void onClickBody(AddressItemClickListener addressItemClickListener, View view, JoinPoint joinPoint) throws Throwable {
        // Runs before the route is opened; if it throws, no route is opened.
        AddressListFragment.access$6100(addressItemClickListener.fragment, addressItemClickListener.address, addressItemClickListener.position);
        RouteBuilder.create().open(AddressListFragment.access$3900(addressItemClickListener.fragment, false));
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("AddressListFragment.java", AddressItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.address.AddressListFragment$1", "android.view.View", "v", "", "void"), 152);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The closure receives the listener, view and join point, in that order.
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new AddressItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only gives the compiler an exit path for
            // onClick.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
