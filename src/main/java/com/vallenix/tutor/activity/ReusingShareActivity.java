/*
 * Activity that passes QQ share results from the Tencent SDK back to a ShareHelper listener. Every
 * other result goes only to the base activity's handling.
 */
package com.vallenix.tutor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.tutor.common.activity.ReusingActivity;
import com.vallenix.tutor.helper.ShareHelper;
import com.tencent.tauth.Tencent;

public class ReusingShareActivity extends ReusingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is RESULT_CANCELED, so cancelled or data-less results skip the SDK. Only
        // the three listed request codes are forwarded. super runs in every case, so the base
        // class still sees each result.
        if (resultCode != 0 && data != null) {
            ShareHelper.QQShareListener listener = new ShareHelper.QQShareListener(this);
            switch (requestCode) {
                case 11103:
                case 10103:
                case 10104:
                    Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
