/*
 * Lets callers ask whether the sign-in page is currently showing.
 */
package com.vallenix.tutor.live.module.signin;

/**
 * 签到页面状态.
 */

public interface SignInPageState {

    boolean isShowingSignInPage();
}
