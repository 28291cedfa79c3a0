/*
 * Resumes an advised share of text plus image on BaseBrowserFragment2. run reads five slots in the
 * order fragment, text, platform, image bean, join point, forwards them to shareTextImage and
 * returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTextImageClosure extends AroundClosure {
    public ShareTextImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        String text = (String) this.state[1];
        SharePlatform platform = (SharePlatform) this.state[2];
        ShareImageBean bean = (ShareImageBean) this.state[3];
        // The join point follows the arguments, so whoever builds the state array must keep this
        // slot order.
        JoinPoint link = (JoinPoint) this.state[4];
        BaseBrowserFragment2.shareTextImage(baseBrowserFragment2, text, platform, bean, link);
        return null;
    }
}
