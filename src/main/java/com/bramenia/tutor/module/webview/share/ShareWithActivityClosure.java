/*
 * Replays the original shareWithActivity body of ShareAsImageParam when the around advice
 * proceeds, taking every argument from the state array captured at construction and ignoring run's
 * args.
 */
package com.bramenia.tutor.module.webview.share;

import android.app.Activity;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ShareWithActivityClosure extends AroundClosure {
    public ShareWithActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state layout must match the capture side: index 0 is the target, 1 to 3 are strings,
        // 4 is the activity, 5 is the platform, 6 to 9 are four callbacks and 10 is the join
        // point.
        return ShareBeanHelper.ShareAsImageParam.shareWithActivityAroundBody((ShareBeanHelper.ShareAsImageParam) state[0], (String) state[1], (String) state[2], (String) state[3], (Activity) state[4], (SharePlatform) state[5], (Function0) state[6], (Function0) state[7], (Function0) state[8], (Function0) state[9], (JoinPoint) state[10]);
    }
}
