/*
 * Lets an around advice proceed into BannerBrowserFragment.popShareWindowAspect with the
 * BannerBrowserFragment, the ShareInfoUrlBean and the join point held in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareUrlAspectClosure extends AroundClosure {
    public ShareUrlAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 must be a BannerBrowserFragment, or the cast throws ClassCastException.
        BannerBrowserFragment.popShareWindowAspect((BannerBrowserFragment) state[0],
                (ShareInfoUrlBean) state[1],(JoinPoint) state[2]);
        return null;
    }
}
