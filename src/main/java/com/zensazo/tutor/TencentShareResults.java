/*
 * Forwards an activity result to the Tencent SDK, with the caller's listener, only when its
 * request code is one of a fixed set.
 */
package com.zensazo.tutor;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class TencentShareResults {

    /**
     * 分享结果需要转发给Tencent
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener){


        // Any other request code is ignored, so results from unrelated activities never reach the
        // listener.
        if(requestCode == 11103 || requestCode == 10103 || requestCode == 10104){
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }

    }

}
