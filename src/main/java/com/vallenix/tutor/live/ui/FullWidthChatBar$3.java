/*
 * Send-button listener for FullWidthChatBar: onClick passes AspectManager a closure holding
 * itself, the view and an AspectJ join point. AspectManager then runs onClick_aroundBody0, which
 * marks the bar's result as OK and posts a SendEvent on the default EventBus.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;

import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import com.vallenix.tutor.varys.aspect.AspectManager;

class FullWidthChatBar$3 implements View.OnClickListener {
    private static final JoinPoint.StaticPart ajc$tjp_0;
    final FullWidthChatBar this$0;

    static {
        Factory factory = new Factory("FullWidthChatBar.java", FullWidthChatBar$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.FullWidthChatBar$3", "android.view.View", "v", "", "void"), 82);
    }

    FullWidthChatBar$3(FullWidthChatBar bar) {
        this$0 = bar;
    }

    // Click body, run by the woven closure
    static final void onClick_aroundBody0(FullWidthChatBar$3 fullWidthChatBar$3) {
        // The flag is set before posting, so any subscriber that reads isResultOk() while handling
        // SendEvent sees true.
        fullWidthChatBar$3.this$0.isResultOk = true;
        EventBus.getDefault().post(new FullWidthInputEvents.SendEvent());
    }

    @Override
    public void onClick(View view) {
        AspectManager.getInstance().execute(new FullWidthChatBarSendClosure(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
    }
}
