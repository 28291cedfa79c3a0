/*
 * Handles taps on LiveSpeakingView's submit container. onClick wraps each tap in a JoinPoint and a
 * SubmitClickClosure and passes it to ClickAspect.aroundClick; handleClick does the work when that
 * closure runs. The static part that describes the wrapped onClick is built once, in the static
 * initializer.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.view.View;

import com.vallenix.tutor.varys.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SubmitClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveSpeakingView speakingView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LiveSpeakingView.java", SubmitClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.vallenix.tutor.live.primary.module.speaking.mvp.LiveSpeakingView$2", "android.view.View", "v", "",
                        "void"), 64);
    }

    SubmitClickListener(LiveSpeakingView speakingView) {
        this.speakingView = speakingView;
    }

    /**
     * Stops the speaking manager, then sends the stop message, logs the tap time and shows the
     * view. 10 ms later it posts ResetRunnable, which collapses the status.
     */
    static final void handleClick(SubmitClickListener listener, View v, JoinPoint joinPoint) {
        listener.speakingView.presenter.stopSpeakingManager();
        listener.speakingView.presenter.sendStopMsg();
        listener.speakingView.presenter.getDebugLog().warn("submitSpeaking", "timestamp", System.currentTimeMillis());
        listener.speakingView.show();
        v.postDelayed(new ResetRunnable(listener), 10);
    }

    @Override
    public void onClick(View v) {
        // 点击处理经由切面执行
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickAspect aspect = ClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // Any throwable from the aspect chain is rethrown unchanged, without wrapping.
            aspect.aroundClick(new SubmitClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
