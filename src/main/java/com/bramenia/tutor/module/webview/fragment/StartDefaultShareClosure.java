/*
 * Lets around advice resume CommonBrowserFragment's default share. run disregards its own
 * arguments and passes the fragment, platform, bean and join point captured at construction to
 * startDefaultShareBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.startDefaultShare; the state layout is [CommonBrowserFragment, platform, bean, JoinPoint].
 */
public class StartDefaultShareClosure extends AroundClosure {
    public StartDefaultShareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The four casts must match the state order the constructor received; otherwise run fails
        // with ClassCastException.
        CommonBrowserFragment.startDefaultShareBody((CommonBrowserFragment) state[0], (SharePlatform) state[1], (ShareInfoUrlBean) state[2], (JoinPoint) state[3]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
