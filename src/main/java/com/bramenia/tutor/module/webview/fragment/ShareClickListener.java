/*
 * Handles a click on a share control: the click hands the stored ShareInfoUrlBean to the
 * fragment's applyShareInfoUrl. onClick creates a join point carrying the clicked view. It packs
 * {this, view, joinPoint} as closure state and passes it to TutorAspect.aroundExecution.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareClickListener implements View.OnClickListener {
    /**
     * Filled by the static block, which must stay below this declaration so the null initializer
     * does not reset it after the block runs.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    final ShareInfoUrlBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", ShareClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$2", "android.view.View", "v",
                "", "void"), 253);
    }

    ShareClickListener(WebInterfaceBrowserFragment fragment, ShareInfoUrlBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    static final void onClickBody(ShareClickListener listener, View view, JoinPoint joinPoint) {
        // The clicked view is ignored; the same bean captured at construction is applied on every
        // click.
        listener.fragment.applyShareInfoUrl(listener.bean);
    }

    // runs onClickBody through the around advice of the execution aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundExecution(new ShareClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Exceptions raised in the advice or in applyShareInfoUrl reach the click dispatcher
            // as the original object.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
