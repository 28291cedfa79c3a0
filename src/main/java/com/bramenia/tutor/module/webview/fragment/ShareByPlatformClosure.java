/*
 * Around-closure that passes the fragment, platform, bean and join point from its state to
 * CommonBrowserFragment.startDefaultShareBody once the advice proceeds.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareByPlatformClosure extends AroundClosure {
    public ShareByPlatformClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // args is not read, and the order of slots 0 to 3 is fixed by these casts.
        CommonBrowserFragment.startDefaultShareBody((CommonBrowserFragment) state[0], (SharePlatform) state[1], (ShareInfoUrlBean) state[2], (JoinPoint) state[3]);
        return null;
    }
}
