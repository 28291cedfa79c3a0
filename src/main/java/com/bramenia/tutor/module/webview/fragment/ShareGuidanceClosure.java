/*
 * Bridges the aspect back into ShareGuidanceFragment.shareGuidance: popShareWindow builds this
 * closure with the fragment, the share bean and the join point, and run unpacks them in that
 * order.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareGuidanceClosure extends AroundClosure {

    public ShareGuidanceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareGuidanceFragment.shareGuidance((ShareGuidanceFragment)state[0], (ShareInfoUrlBean)state[1], (JoinPoint)state[2]);
        return null;
    }

}
