package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.ShowShareWindowBean;
import com.bramenia.tutor.infra.share.ShareRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShowShareWindowCallbackClosure extends AroundClosure {
    public ShowShareWindowCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the window bean and slot 2 the share request. The join point is in slot 3.
        ShareBeanHelper.showShareWindowCallbackAroundBody((ShareBeanHelper) state[0], (ShowShareWindowBean) state[1], (ShareRequest) state[2], (JoinPoint) state[3]);
        return null;
    }
}
