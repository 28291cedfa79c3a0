/*
 * Resumes an advised image share on BaseBrowserFragment2. run casts state slots zero to two to the
 * fragment, the ShareImageBean and the JoinPoint and passes them to shareImage. A slot holding
 * another type fails with ClassCastException.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareImageClosure extends AroundClosure {
    public ShareImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        ShareImageBean bean = (ShareImageBean) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        BaseBrowserFragment2.shareImage(baseBrowserFragment2, bean, link);
        return null;
    }
}
