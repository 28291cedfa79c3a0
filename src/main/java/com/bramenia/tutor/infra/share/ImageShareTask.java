/*
 * Shares an image by first saving it locally: once the bitmap loads, it is written to a temporary
 * JPEG, and the share info's image URL is replaced with that file's absolute path before the base
 * task's doShare runs. It loads the image URL as given, without the size query that the base task
 * appends. Results reach the callback only while the task is not canceled.
 */
package com.bramenia.tutor.infra.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.cache.CacheManager;
import com.bramenia.tutor.infra.share.model.ShareInfo;
import com.zensazo.tutor.share.ShareAgent;

import java.io.File;

public class ImageShareTask extends ShareTask {

    public ImageShareTask(ShareAgent shareParams, ShareCallback callback, ShareRequest request) {
        super(shareParams, callback, request);
    }

    @Override
    protected void loadShareImage(final ShareInfo info, final ShareCallback callback) {
        imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (!isCanceled()) {
                    try {
                        // 保存成jpg图
                        File file = CacheManager.getTempFile("shareImage.jpg");
                        BitmapUtils.saveBitmap(file.getAbsolutePath(), bitmap);
                        // Must run before doShare so the agent receives the local file path
                        // instead of the remote URL.
                        info.setImageUrl(file.getAbsolutePath());
                        boolean shared = doShare(info, bitmap);
                        callback.onResult(ImageShareTask.this, shared);
                    } catch (Exception e) {
                        // A failure while saving or sharing reports false and then onComplete,
                        // whereas a failed image load reports onFailed.
                        callback.onResult(ImageShareTask.this, false);
                        callback.onComplete();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                if (!isCanceled()) {
                    callback.onResult(ImageShareTask.this, false);
                    callback.onFailed();
                }
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }
        };
        // The full-size image is requested here, not the 100x100 thumbnail that ShareTask asks
        // for.
        ImageLoader.loadImage(info.getImageUrl(), imageTarget, 0);
    }
}
