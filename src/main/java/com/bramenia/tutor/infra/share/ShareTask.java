/*
 * Runs one share as a named, cancelable task. Starting it through addObserver reports onStart and
 * then picks the content source in a fixed order. The first choice is a ready ShareInfo, then a
 * pre-share bean converted by toShareInfo, then a share URL fetched by GET and parsed as a
 * pre-share bean. If none is set, the share API is queried with the agent's config. Every path
 * ends in dispatchShare, which shares either immediately or after a bitmap loads, and reports
 * onResult. The asynchronous callbacks check isCanceled and stay silent after invalidate.
 */
package com.bramenia.tutor.infra.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.share.model.PreShareInfoBean;
import com.bramenia.tutor.infra.share.model.ShareInfo;
import com.bramenia.tutor.infra.share.request.ShareUrlRequest;
import com.bramenia.tutor.infra.share.request.SharePlatformRequest;
import com.bramenia.tutor.infra.taskmanager.Cancelable;
import com.bramenia.tutor.infra.taskmanager.NamedTask;
import com.bramenia.tutor.infra.taskmanager.TaskObserver;
import com.zensazo.tutor.share.ShareAgent;
import com.zensazo.tutor.share.SharePlatformType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShareTask extends NamedTask implements AuthProvider {
    private ShareAgent shareParams;
    private ShareRequest request;
    private SharePlatformRequest shareInfoRequest = new SharePlatformRequest(this);
    protected Target imageTarget;
    /**
     * The constructor replaces this default with the given callback, or with an empty instance
     * from ObjectFactory when none is given.
     */
    private ShareCallback callback = ObjectFactory.emptyInstance(ShareCallback.class);

    public ShareTask(ShareAgent shareParams, ShareCallback callback, ShareRequest request) {
        // The task name comes from the agent's hashCode, so tasks built on the same agent object
        // get the same name.
        super(String.valueOf(shareParams.hashCode()));
        this.shareParams = shareParams;
        this.request = request;
        this.callback = ObjectFactory.orEmpty(callback, ShareCallback.class);
    }

    /**
     * The observer is ignored; this call is what starts the share.
     */
    @Override
    public void addObserver(@Deprecated TaskObserver observer) {
        callback.onStart(this);
        // With a null request, every branch but the last is skipped and the share info comes from
        // the share API.
        if (request != null && request.getShareInfo() != null) {
            dispatchShare(request.getShareInfo());
        } else if (request != null && request.getPreShareInfo() != null) {
            dispatchShare(toShareInfo(request.getPreShareInfo()));
        } else if (request != null && !TextUtils.isEmpty(request.getShareUrl())) {
            // The share URL's query string is moved into form parameters by ShareUrlRequest before
            // the GET is sent.
            new ShareUrlRequest(this).sendRequest(Request.Method.GET, request.getShareUrl(), null,
                    new ShareInfoListener(new DataHandler.DataParser<ShareInfo>() {
                        @Override
                        public ShareInfo parse(ApiResponse response) {
                            PreShareInfoBean preShareInfoBean = JsonHelper.parseObject(response,
                                    PreShareInfoBean.class);
                            return toShareInfo(preShareInfoBean);
                        }
                    }));
        } else {
            shareInfoRequest.requestShareInfo(shareParams.getConfig(), new ShareInfoListener(new DataHandler.DataParser<ShareInfo>() {

                @Override
                public ShareInfo parse(ApiResponse response) {
                    return JsonHelper.parseObject(response, ShareInfo.class);
                }
            }));
        }
    }

    /**
     * A null bean yields null, which ShareInfoListener turns into onResult(false) followed by
     * onFailed.
     */
    private ShareInfo toShareInfo(PreShareInfoBean preShareInfoBean) {
        if (preShareInfoBean == null) {
            return null;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(preShareInfoBean.getTitle());
        shareInfo.setDesc(preShareInfoBean.getDescription());
        shareInfo.setImageUrl(preShareInfoBean.getThumbUrl());
        shareInfo.setOpenUrl(preShareInfoBean.getJumpUrl());
        SharePlatformType sharePlatformType = shareParams.getPlatform();
        // For the three weibo types the description becomes the title, the full image URL replaces
        // the thumbnail, and the bean's text becomes the weibo text. For example, a bean with
        // title T and description D gives desc T on weibo and D on wechat.
        if (sharePlatformType.equals(SharePlatformType.weibo) || sharePlatformType.equals(SharePlatformType.weibo_image) || sharePlatformType.equals(SharePlatformType.weibo_local_image)) {
            shareInfo.setDesc(preShareInfoBean.getTitle());
            shareInfo.setImageUrl(preShareInfoBean.getImageUrl());
            shareInfo.setWeiboText(preShareInfoBean.getText());
        }
        return shareInfo;
    }

    private void dispatchShare(ShareInfo info) {
        // When bitmaps are enabled the result is reported asynchronously from the image target;
        // otherwise it is reported synchronously here.
        if (shareParams.isBitmapEnabled()) {
            loadShareImage(info, callback);
        } else {
            // This synchronous path does not check isCanceled before sharing.
            boolean shared = doShare(info, null);
            callback.onResult(this, shared);
        }
    }

    protected void loadShareImage(final ShareInfo info, final ShareCallback callback) {
        // Picasso keeps only a weak reference to a Target, so the target is stored in a field to
        // keep it alive until the load finishes.
        imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (!isCanceled()) {
                    boolean shared = doShare(info, bitmap);
                    callback.onResult(ShareTask.this, shared);
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                if (!isCanceled()) {
                    callback.onResult(ShareTask.this, false);
                    callback.onFailed();
                }
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }
        };
        // Requests a 100x100 version: an image URL of "a.png" is loaded as
        // "a.png?width=100&height=100".
        ImageLoader.loadImage(info.getImageUrl() + "?width=100&height=100", imageTarget, 0);
    }

    @Override
    public void invalidate() {
        // The dismiss listener runs before cancel. With shareBundle requests this is the onCancel
        // callback.
        final Function0<Unit> onDismiss = request != null ? request.getOnDismiss() : null;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        this.cancel();
    }

    /**
     * Package-private so that ImageShareTask's target can call it after saving the bitmap.
     */
    boolean doShare(ShareInfo info, Bitmap bitmap) {
        return ShareHelper.shareWithAgent(request, this.shareParams, info, bitmap);
    }

    @Override
    @Deprecated
    public String getToken() {
        // Always null, so requests made through this provider carry no token from it.
        return null;
    }

    public interface ShareCallback {
        void onStart(Cancelable task);

        void onResult(Cancelable task, boolean shared);

        void onFailed();

        void onComplete();
    }

    private class ShareInfoListener extends DefaultResponseListener {
        private DataHandler.DataParser<ShareInfo> parser;

        private ShareInfoListener(DataHandler.DataParser<ShareInfo> parser) {
            super(false);
            this.parser = parser;
        }

        @Override
        public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
            // A response that arrives after cancel is dropped without any callback.
            if (isCanceled()) {
                return;
            }
            // A null response, missing data, or a parser that returns null all end as a failed
            // share.
            if (response != null && response.data != null) {
                ShareInfo shareInfo = parser.parse(response);
                if (shareInfo != null) {
                    dispatchShare(shareInfo);
                    return;
                }
            }
            callback.onResult(ShareTask.this, false);
            callback.onFailed();
        }

        @Override
        public void onFailure(Request<ApiResponse> request, NetApiException exception) {
            if (!isCanceled()) {
                callback.onResult(ShareTask.this, false);
                callback.onFailed();
            }
        }
    }
}
