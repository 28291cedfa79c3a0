/*
 * Click listener that passes the stored ShareImageBean to the fragment's popImageShareWindow. The
 * work runs through TutorAspect's weaveTutor, with the instance, the clicked view and a join point
 * packed, in that order, into the closure. The static initializer creates that join point before
 * any instance exists.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareImageClickListener implements View.OnClickListener {

    final WebInterfaceBrowserFragmentBase fragment;
    final ShareImageBean bean;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * The clicked view is ignored. Each click opens the share window for the same stored bean.
     */
    static final void clickBody(ShareImageClickListener shareImageClickListener, View view, JoinPoint joinPoint) throws Throwable {
        shareImageClickListener.fragment.popImageShareWindow(shareImageClickListener.bean);
    }

    @Override
    public void onClick(View view) {
        try {
            TutorAspect.getInstance().weaveTutor(new ShareImageClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Rethrows whatever weaveTutor throws without wrapping it, even checked exceptions
            // that onClick does not declare.
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", ShareImageClickListener.class);
        // The signature records the parameter as a View named v, and a declaring-type string that
        // differs from this class's own name.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$8", "android.view.View", "v", "", "void"), 723);
    }

    static {
        initJoinPoints();
    }

    /**
     * Neither argument is checked for null. A null bean reaches popImageShareWindow unchanged.
     */
    ShareImageClickListener(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, ShareImageBean shareImageBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = shareImageBean;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
