/*
 * Turns taps on the teacher video into fullscreen toggles routed through LiveAspect. onClick packs
 * itself, the view and a JoinPoint into an OnClickClosure and passes the linked
 * ProceedingJoinPoint to LiveAspect.weaveLive. The toggle itself lives in onClickBody, which runs
 * when the closure is run, and any Throwable from that chain is rethrown unchanged.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClickListener implements View.OnClickListener {
    /**
     * The view whose fullscreen state every click toggles.
     */
    final BaseTeacherVideoModuleView owner;

    ClickListener(BaseTeacherVideoModuleView host) {
        this.owner = host;
    }

    /**
     * Holds the real click behavior; the view and join point are accepted but not used.
     */
    static void onClickBody(ClickListener listener, View v, JoinPoint jp) {
        listener.owner.toggleFullscreen();
    }

    /**
     * Describes the intercepted onClick; built once when the class loads.
     */
    private static JoinPoint.StaticPart staticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseTeacherVideoModuleView.java", ClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.teachervideo.BaseTeacherVideoModuleView$1", "android.view.View", "v", "", "void"), 57);
    }

    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(staticPart, this, this, v);
            LiveAspect monitor = LiveAspect.getInstance();
            // The order must match what OnClickClosure.run unpacks: listener, view, join point.
            Object[] allArgs = {this, v, jp};
            Object[] arrObj = allArgs;
            // 设置连接点信息
            // 目的：告知环绕通知需要拦截的方法、参数信息等等
            OnClickClosure onClickClosure = new OnClickClosure(arrObj);
            ProceedingJoinPoint ac = onClickClosure.linkClosureAndJoinPoint(69648);
            monitor.weaveLive(ac);
        } catch (Throwable th) {
            // Rethrows without wrapping, so checked exceptions reach the caller as they are.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
