/*
 * Resumes the intercepted onShareFailed by passing the captured fragment, ShareInfoUrlBean and
 * join point to the static CommonBrowserFragment.notifyShareDismissed.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.onShareFailed; the state layout is [CommonBrowserFragment, bean, JoinPoint].
 */
public class OnShareFailedClosure extends AroundClosure {
    public OnShareFailedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The call goes to notifyShareDismissed, not to a method named onShareFailed, so changes
        // to the failure handling belong in that body.
        CommonBrowserFragment.notifyShareDismissed((CommonBrowserFragment) state[0], (ShareInfoUrlBean) state[1], (JoinPoint) state[2]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
