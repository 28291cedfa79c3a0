package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.ShowShareWindowBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShowShareWindowClosure extends AroundClosure {
    public ShowShareWindowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The window bean in slot 1 is the only argument. Proceed returns null because the body is
        // void.
        ShareBeanHelper.showShareWindowAroundBody((ShareBeanHelper) state[0], (ShowShareWindowBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
