/*
 * Listener for the error mask's back button: onClick wraps itself, the view and an AspectJ join
 * point in a closure for AspectManager, which runs onClick_aroundBody0.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.AspectManager;

class LoadMaskViewHolder$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart ajc$tjp_0;
    final LoadMaskViewHolder this$0;

    static {
        Factory factory = new Factory("LoadMaskViewHolder.java", LoadMaskViewHolder$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.LoadMaskViewHolder$1", "android.view.View", "v", "", "void"), 51);
    }

    LoadMaskViewHolder$1(LoadMaskViewHolder holder) {
        this$0 = holder;
    }

    // Click body, run by the woven closure
    static final void onClick_aroundBody0(LoadMaskViewHolder$1 loadMaskViewHolder$1) {
        // The mask is hidden before the callback runs, so the callback sees it already gone; with
        // no callback set, the click only hides the mask.
        loadMaskViewHolder$1.this$0.hideMask();
        if (loadMaskViewHolder$1.this$0.callback != null) {
            loadMaskViewHolder$1.this$0.callback.onBackClicked();
        }
    }

    @Override
    public void onClick(View view) {
        AspectManager.getInstance().execute(new LoadMaskErrorBackClosure(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
    }
}
