/*
 * Resumes an advised share that carries two strings, a platform and an image bean. run unpacks six
 * state slots and forwards them, with the fragment, to shareWithText. It returns null because the
 * advised method yields nothing.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareWithTextClosure extends AroundClosure {
    public ShareWithTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        // The two strings differ only by position, so swapping them when packing gives no error,
        // just reversed arguments.
        String firstText = (String) this.state[1];
        String secondText = (String) this.state[2];
        SharePlatform platform = (SharePlatform) this.state[3];
        ShareImageBean bean = (ShareImageBean) this.state[4];
        JoinPoint link = (JoinPoint) this.state[5];
        BaseBrowserFragment2.shareWithText(baseBrowserFragment2, firstText, secondText, platform, bean, link);
        return null;
    }
}
