/*
 * Lets an AspectJ around advice proceed into ClipAvatarFragment.updateAvatarIdInUserInfoImpl with
 * the fragment, a String, a CropImageView and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.widget.image.CropImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateAvatarClosure extends AroundClosure {
    public UpdateAvatarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are read from the array captured at construction, and slot 1 must be a String
        // or null for its cast to succeed.
        ClipAvatarFragment.updateAvatarIdInUserInfoImpl((ClipAvatarFragment) state[0], (String) state[1], (CropImageView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
