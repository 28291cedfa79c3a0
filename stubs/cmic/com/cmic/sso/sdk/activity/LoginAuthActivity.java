/*
 * Stand-in for com.cmic.sso.sdk.activity.LoginAuthActivity, the login page of China Mobile's
 * one-tap login SDK, which no registry here serves. The stand-in never starts it.
 */
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
