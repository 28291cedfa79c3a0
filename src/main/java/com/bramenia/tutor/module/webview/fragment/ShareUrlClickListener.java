/*
 * Click listener that applies the stored ShareInfoUrlBean to the fragment through
 * applyShareInfoUrl. onClick packs the instance, the view and a join point into a closure for
 * TutorAspect's weaveTutor. The static initializer sets that join point before any instance
 * exists.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareUrlClickListener implements View.OnClickListener {

    final WebInterfaceBrowserFragmentBase fragment;
    final ShareInfoUrlBean bean;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Declares no checked exceptions and reads neither the view nor the join point. The bean goes
     * to applyShareInfoUrl as stored, null included.
     */
    static final void clickBody(ShareUrlClickListener shareUrlClickListener, View view, JoinPoint joinPoint) {
        shareUrlClickListener.fragment.applyShareInfoUrl(shareUrlClickListener.bean);
    }

    @Override
    public void onClick(View view) {
        try {
            TutorAspect.getInstance().weaveTutor(new ShareUrlClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // A checked throwable from weaveTutor leaves onClick unwrapped.
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", ShareUrlClickListener.class);
        // This signature names its View parameter "view", while the other click signatures here
        // use "v".
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$3", "android.view.View", "view", "", "void"), 271);
    }

    static {
        initJoinPoints();
    }

    /**
     * Both references are kept as given. A change to the bean made before a click is seen by that
     * click.
     */
    ShareUrlClickListener(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, ShareInfoUrlBean shareInfoUrlBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = shareInfoUrlBean;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
