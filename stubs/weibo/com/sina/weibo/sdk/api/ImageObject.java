// Stand-in for the old Sina Weibo share SDK (3.x: IWeiboShareAPI / WeiboShareSDK), which no registry
// serves (io.github.sinaweibosdk 11.x has another API). No Weibo client is reachable here: the API
// reports Weibo as not installed and sends nothing; an answer comes only in an intent that holds one.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** The image part of a Weibo message, kept as JPEG bytes. */
public class ImageObject {
    public byte[] imageData;
    public String imagePath;

    /** Stores the bitmap as JPEG at quality 85. */
    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
