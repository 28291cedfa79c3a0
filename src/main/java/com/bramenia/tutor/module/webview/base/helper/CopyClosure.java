/*
 * Around closure for WebUserInfo.copy_aroundBody34, whose state holds ten entries: the receiver at
 * index 0 and the JoinPoint last at index 9. Indices 1 and 5 are boxed ints that
 * Conversions.intValue unboxes, and the other entries are cast to the types the body expects.
 */
package com.bramenia.tutor.module.webview.base.helper;

import com.bramenia.tutor.infra.model.user.User;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CopyClosure extends AroundClosure {
    public CopyClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args)  {
        Object[] state = this.state;
        return WebUserInfo.copy_aroundBody34((WebUserInfo) state[0], Conversions.intValue( state[1]), (String) state[2], (String) state[3], (String) state[4], Conversions.intValue( state[5]), (String) state[6], (String) state[7], (User.UserType) state[8],(JoinPoint) state[9]);
    }
}
