/*
 * Replays QuickLoginFragment.onQuickLoginSuccessBody for AspectJ around advice. The state holds
 * the fragment, the User, a Kotlin Function0 and the join point at indexes 0 to 3. run declares
 * Throwable, so failures from the call pass out unchanged, and it returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import com.bramenia.tutor.infra.model.user.User;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewUserClosure extends AroundClosure {
    public ApplyViewUserClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) throws Throwable {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.onQuickLoginSuccessBody(
            (QuickLoginFragment) thisObject,
            (User) state[1],
            (Function0) state[2],
            (JoinPoint) state[3]);
        return null;
    }
}
