/*
 * Click listener for a navbar tip. A click makes the fragment evaluate JavaScript through evalJs2,
 * passing the bean's trigger, null, and the string "{}" as an empty JSON object. onClick packs the
 * instance, the view and a join point into a closure for TutorAspect's weaveTutor, and the static
 * initializer sets that join point first.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NavbarTipClickListener implements View.OnClickListener {

    final WebInterfaceBrowserFragmentBase fragment;
    final NavbarTipInfoBean bean;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * The clicked view is never read. bean.trigger is read at click time, so a null bean fails
     * here with a NullPointerException.
     */
    static final void clickBody(NavbarTipClickListener navbarTipClickListener, View view, JoinPoint joinPoint) throws Throwable {
        navbarTipClickListener.fragment.evalJs2(navbarTipClickListener.bean.trigger, null, "{}");
    }

    @Override
    public void onClick(View view) {
        try {
            TutorAspect.getInstance().weaveTutor(new NavbarTipClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Checked throwables from weaveTutor escape onClick unwrapped, although
            // View.OnClickListener declares none.
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", NavbarTipClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$4", "android.view.View", "v", "", "void"), 434);
    }

    static {
        initJoinPoints();
    }

    /**
     * The bean is kept by reference, not copied. A change to its trigger field before a click is
     * seen by that click.
     */
    NavbarTipClickListener(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, NavbarTipInfoBean navbarTipInfoBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = navbarTipInfoBean;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
