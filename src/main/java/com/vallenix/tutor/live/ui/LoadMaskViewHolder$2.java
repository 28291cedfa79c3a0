/*
 * Listener on the load mask's root view: onClick hands AspectManager a closure with itself, the
 * view and an AspectJ join point, and the closure's body posts the single-tap gesture event on the
 * default EventBus.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;

import com.vallenix.tutor.live.common.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import com.vallenix.tutor.varys.aspect.AspectManager;

class LoadMaskViewHolder$2 implements View.OnClickListener {
    private static final JoinPoint.StaticPart ajc$tjp_0;
    final LoadMaskViewHolder this$0;

    static {
        Factory factory = new Factory("LoadMaskViewHolder.java", LoadMaskViewHolder$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.LoadMaskViewHolder$2", "android.view.View", "v", "", "void"), 60);
    }

    LoadMaskViewHolder$2(LoadMaskViewHolder holder) {
        this$0 = holder;
    }

    // Click body, run by the woven closure
    static final void onClick_aroundBody0() {
        // Taps that land on the root outside a clickable child, such as the error back button,
        // reach this listener and become a single-tap gesture event.
        EventBus.getDefault().post(BaseFragment.GestureEvent.singleTap);
    }

    @Override
    public void onClick(View view) {
        AspectManager.getInstance().execute(new LoadMaskTapClosure(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
    }
}
