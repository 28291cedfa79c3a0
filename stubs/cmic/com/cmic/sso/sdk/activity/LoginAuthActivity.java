// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves:
// the SDK's auth page. The stand-in never starts it.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
