/*
 * Click listener that opens the fragment's image share window for the stored ShareImageBean
 * through popImageShareWindow. onClick packs the instance, the view and a join point into a
 * closure for TutorAspect's weaveTutor. Its body is the same as ShareImageClickListener's. The two
 * differ only in closure class and in the declaring-type string of the join point signature.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareImageAltClickListener implements View.OnClickListener {

    final WebInterfaceBrowserFragmentBase fragment;
    final ShareImageBean bean;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * The view and join point are not read. The bean goes to popImageShareWindow as stored, null
     * included.
     */
    static final void clickBody(ShareImageAltClickListener shareImageAltClickListener, View view, JoinPoint joinPoint) throws Throwable {
        shareImageAltClickListener.fragment.popImageShareWindow(shareImageAltClickListener.bean);
    }

    @Override
    public void onClick(View view) {
        try {
            TutorAspect.getInstance().weaveTutor(new ShareImageAltClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Throwables from weaveTutor, checked or not, leave onClick as they are.
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", ShareImageAltClickListener.class);
        // The declaring-type string here is the only signature detail that tells this listener's
        // join points apart from ShareImageClickListener's.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$9", "android.view.View", "v", "", "void"), 740);
    }

    static {
        initJoinPoints();
    }

    /**
     * Stores both references without checks. The bean is read again on every click, not copied.
     */
    ShareImageAltClickListener(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, ShareImageBean shareImageBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = shareImageBean;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
