/*
 * Lets an around advice proceed into CommonBrowserFragment.notifyShareDismissed, passing the
 * fragment, the ShareInfoUrlBean and the join point from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareUrlPrepareClosure extends AroundClosure {

    public ShareUrlPrepareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run returns null whatever the target returns.
        CommonBrowserFragment.notifyShareDismissed((CommonBrowserFragment) state[0], (ShareInfoUrlBean) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
