package com.bramenia.tutor.module.webview.share;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShareListClosure extends AroundClosure {
    public ShareListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The list is cast raw, with no element type. The body's result is returned as is.
        return ShareBeanHelper.shareListAroundBody((ShareBeanHelper) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
