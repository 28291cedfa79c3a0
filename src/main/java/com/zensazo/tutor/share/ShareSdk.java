/*
 * Static helpers that send shares to QQ, Qzone, Weibo and WeChat through their SDKs or through an
 * Android intent. Each public share method first checks that the target app is installed; if it is
 * not, the method shows a toast and returns false. Most of them then run the optional
 * ShareTextCallback, build the SDK message from a ShareCallback, send it, report onProgress
 * through the ShareCallbacks dispatcher and return true. A true result only means the request was
 * handed off. QQ results arrive later through createQqListener. The bitmap helpers decode,
 * downscale and compress images for thumbnails.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShareCallbacks;
import com.zensazo.tutor.ShareManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯和微博分享的工具类
 *
 */
public class ShareSdk {
    /**
     * Same as the three-argument form with no before-share callback.
     */
    public static boolean shareToQq(Activity activity, ShareCallback content) {
        return shareToQq(activity, content, (ShareTextCallback) null);
    }

    /**
     * Web-page share to QQ with req_type 1, filled from the callback's title, summary, target URL,
     * image URL and app name. onBeforeShare runs only after the install check passes, so a false
     * return never triggers it. The Tencent instance comes from the ShareManager singleton.
     */
    public static boolean shareToQq(Activity activity, ShareCallback content,
            ShareTextCallback shareTextCallback) {
        if (!isQqInstalled(activity)) {
            showToast(activity, R.string.tutor_qq_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", content.getTitle());
        params.putString("summary", content.getSummary());
        params.putString("targetUrl", content.getTargetUrl());
        params.putString("imageUrl", content.getImageUrl());
        params.putString("appName", content.getAppName());
        Tencent tencent = ShareManager.getInstance().getTencent(activity);
        tencent.shareToQQ(activity, params, createQqListener());
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Local-image share to QQ with req_type 5; only the file path is sent.
     */
    public static boolean shareImageToQq(Activity activity, String filePath, ShareTextCallback shareTextCallback) {
        if (!isQqInstalled(activity)) {
            showToast(activity, R.string.tutor_qq_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        Tencent tencent = ShareManager.getInstance().getTencent(activity);
        tencent.shareToQQ(activity, params, createQqListener());
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }


    public static boolean shareToQzone(Activity activity, ShareCallback shareContent ) {
        return shareToQzone(activity, shareContent, (ShareTextCallback) null);
    }
    /**
     * Unlike the QQ web share, the image URL goes in as a one-element string list with cflag 2
     * added. A null image URL still yields a list holding one null.
     */
    public static boolean shareToQzone(Activity activity, ShareCallback shareContent,
            ShareTextCallback shareTextCallback) {
        if (!isQqInstalled(activity)) {
            showToast(activity, R.string.tutor_qq_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareContent.getTitle());
        params.putString("summary", shareContent.getSummary());
        params.putString("targetUrl", shareContent.getTargetUrl());
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(shareContent.getImageUrl());
        params.putStringArrayList("imageUrl", urlList);
        params.putInt("cflag", 2);
        Tencent tencent = ShareManager.getInstance().getTencent(activity);
        tencent.shareToQzone(activity, params, createQqListener());
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Identical to shareImageToQq except that it also sets cflag 1.
     */
    public static boolean shareImageToQqFlagged(Activity activity, String filePath, ShareTextCallback shareTextCallback) {
        if (!isQqInstalled(activity)) {
            showToast(activity, R.string.tutor_qq_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        params.putInt("cflag", 1);
        Tencent tencent = ShareManager.getInstance().getTencent(activity);
        tencent.shareToQQ(activity, params, createQqListener());
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Builds a new listener for each request and maps the Tencent callbacks to the dispatcher's
     * success, failure and cancel events.
     */
    private static IUiListener createQqListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ShareCallbacks.createDispatcher().onSuccess();
            }

            @Override
            public void onError(UiError uiError) {
                ShareCallbacks.createDispatcher().onFailure();
            }

            @Override
            public void onCancel() {
                ShareCallbacks.createDispatcher().onCancel();
            }
        };
    }

    public static boolean shareToWeibo(Activity activity, ShareCallback content, Bitmap defaultImage) {
        return shareToWeibo(activity, content, defaultImage, null);
    }

    /**
     * Shares a web page to Weibo. Shows the Weibo-not-installed toast and returns false when
     * Weibo is not installed.
     */
    public static boolean shareToWeibo(Activity activity, ShareCallback content, Bitmap defaultImage,
              ShareTextCallback shareTextCallback) {
        com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = ShareManager.getInstance().getWeiboShareApi(activity);
        if (!shareApi.isWeiboAppInstalled()) {
            showToast(activity, R.string.tutor_weibo_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        // The message pairs a text object holding the title with a web-page object that has a
        // fresh GUID, the summary and the target URL.
        com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = content.getTitle();

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
        mediaObject.title = content.getTitle();
        mediaObject.description = content.getSummary();
        mediaObject.actionUrl = content.getTargetUrl();
        // A failed thumbnail does not abort the share; mediaObject.thumbData is just left unset. PNG is
        // lossless, so the quality of 85 has no effect.
        try {
            mediaObject.thumbData = compressBitmapToPng(defaultImage, 85);
        } catch (Exception e) {
            e.printStackTrace();
        }

        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = mediaObject;

        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
        // The transaction string is the current time in milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        shareApi.sendRequest(activity, request);

        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Uses the callback's text when it is non-empty; otherwise it concatenates title and target
     * URL, so title "Lesson" and URL "u" give "Lessonu". A null title or URL is appended as the
     * word null. A null callback passes null text, which shareImageToWeibo replaces with its
     * default.
     */
    public static boolean shareToWeiboWithFallback(Activity activity, ShareCallback content, String filePath,
        Bitmap defaultImage, ShareTextCallback beforeShareCallback) {

        String text = null;
        if (content != null) {
            text = content.getText();
            if (TextUtils.isEmpty(text)) {
                text = content.getTitle() + content.getTargetUrl();
            }
        }
        return shareImageToWeibo(activity, text, filePath, defaultImage, beforeShareCallback);
    }

    public static boolean shareImageToWeibo(Activity activity, String shareText, String filePath, Bitmap defaultImage,
                                             ShareTextCallback shareTextCallback) {
        com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = ShareManager.getInstance().getWeiboShareApi(activity);

        String weiboShareActivityName = findShareActivityName(activity, "com.sina.weibo");
        if (!shareApi.isWeiboAppInstalled() || TextUtils.isEmpty(weiboShareActivityName)) {
            showToast(activity, R.string.tutor_weibo_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }

        // Empty or null text falls back to a fixed default string.
        if (TextUtils.isEmpty(shareText)) {
            shareText = "#\u661f\u6865\u8bfe\u5802#";
        }
        // The Uri is built before the version branch, so filePath must be non-null even though
        // only the older-release path uses it.
        Uri shareUri = Uri.fromFile(new File(filePath));

        // On Android N and later the share goes through the Weibo SDK with an in-memory image.
        // Earlier releases send a plain ACTION_SEND intent carrying the file Uri, addressed to the
        // resolved Weibo activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 图片像素数限制在 2097152 以内
            TextObject textObject = new TextObject();
            textObject.text = shareText;
            com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
            ImageObject imageObject = new ImageObject();
            // A supplied bitmap wins over decoding the file. If decoding fails and returns null,
            // the message carries text only.
            Bitmap shareImage = defaultImage == null ? decodeBitmapFile(filePath) : defaultImage;
            weiboMessage.textObject = textObject;
            if (shareImage != null) {
                // Example: a 3000x2000 bitmap has 6,000,000 pixels, which is over the limit. The
                // scale is sqrt(2097152/6000000) ≈ 0.5912, giving 1773x1182, or 2,095,686 pixels.
                imageObject.setImageObject(limitBitmapSize(shareImage, 2097152L));
                weiboMessage.imageObject = imageObject;
            }

            com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            shareApi.sendRequest(activity, request);
        } else {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setClassName("com.sina.weibo", weiboShareActivityName);
            // 1008 is the request code the calling activity will receive in onActivityResult.
            // onProgress is still reported below.
            activity.startActivityForResult(shareIntent, 1008);
        }
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Unlike the other Weibo paths, this one runs no before-share callback and sends the bitmap
     * without size limiting. The callback must be non-null because getText() is called on it
     * directly. Text falls back to title plus target URL, as in shareToWeiboWithFallback.
     */
    public static boolean shareToWeiboImage(Activity activity, ShareCallback content, Bitmap bitmap) {
        com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = ShareManager.getInstance().getWeiboShareApi(activity);
        if (!shareApi.isWeiboAppInstalled()) {
            showToast(activity, R.string.tutor_weibo_not_installed);
            return false;
        }
        TextObject textObject = new TextObject();
        String shareText = content.getText();
        if (TextUtils.isEmpty(shareText)) {
            shareText = content.getTitle() + content.getTargetUrl();
        }
        textObject.text = shareText;
        com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;


        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        shareApi.sendRequest(activity, request);

        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    private static String findShareActivityName(Activity activity, String packageName) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");

        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (resInfo == null) {
            return null;
        }
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            if (packageName.equals(ri.activityInfo.packageName)) {
                return ri.activityInfo.name;
            }
        }
        return null;
    }

    public static boolean shareToWechat(Context context, ShareCallback content,
            SharePlatformType type, Bitmap defaultImage) {
        return shareToWechat(context, content, type, defaultImage, null);
    }

    /**
     * Sends a web page with title, summary and a thumbnail made from defaultImage scaled to
     * 100x100 PNG. If the thumbnail fails, for example because the bitmap is null, the exception
     * is printed and thumbData is left unset. The scene is chosen from type.
     */
    public static boolean shareToWechat(Context context, ShareCallback content,
            SharePlatformType type, Bitmap defaultImage,
            ShareTextCallback shareTextCallback) {
        IWXAPI api = ShareManager.getInstance().getWxApi(context);
        if (!api.isWXAppInstalled()) {
            showToast(context, R.string.tutor_wechat_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = content.getTargetUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(content.getImageUrl());
        msg.title = content.getTitle();
        msg.description = content.getSummary();

        try {
            msg.thumbData = compressBitmapToPng(Bitmap.createScaledBitmap(defaultImage, 100, 100, true), 85);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // wechat selects the chat session and moments selects the timeline. Any other type leaves
        // req.scene unassigned.
        switch (type) {
            default:
                break;
            case wechat:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case moments:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        api.sendReq(req);
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Shares a local image file. The thumbnail is decoded with power-of-two sampling toward
     * 80x100, scaled to exactly 80x100 and compressed as JPEG at quality 85. Any failure here is
     * swallowed silently, leaving thumbData unset.
     */
    public static boolean shareImageToWechat(Activity activity, String filePath, SharePlatformType type,
                                             ShareTextCallback shareTextCallback) {
        IWXAPI api = ShareManager.getInstance().getWxApi(activity);
        if (!api.isWXAppInstalled()) {
            showToast(activity, R.string.tutor_wechat_not_installed);
            return false;
        }
        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(filePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        try {
            msg.thumbData = compressBitmap(Bitmap.createScaledBitmap(decodeSampledFile(filePath, 80, 100), 80, 100, true), 85, Bitmap.CompressFormat.JPEG);
        } catch (Exception e) {
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        switch (type) {
            default:
                break;
            case wechat:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case moments:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        api.sendReq(req);
        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Mini-program shares always go to the chat session scene. A thumbnail failure sends an empty
     * byte array instead of leaving thumbData unset.
     */
    public static boolean shareMiniProgram(Activity activity, ShareBean shareBean,
            ShareTextCallback shareTextCallback) {
        IWXAPI api = ShareManager.getInstance().getWxApi(activity);
        if (!api.isWXAppInstalled()) {
            showToast(activity, R.string.tutor_wechat_not_installed);
            return false;
        }

        if (shareTextCallback != null) {
            shareTextCallback.onBeforeShare();
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareBean.getWebpageUrl();
        miniProgramObj.userName = shareBean.getUserName();
        miniProgramObj.path = shareBean.getPath();
        miniProgramObj.miniprogramType = toMiniProgramType(shareBean.getMiniProgramType());


        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDescription();
        try {
            msg.thumbData = compressBitmap(shareBean.getThumbBitmap(), 85, Bitmap.CompressFormat.JPEG);
        } catch (Exception e) {
            e.printStackTrace();
            msg.thumbData = new byte[0];
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

        ShareCallbacks.createDispatcher().onProgress();
        return true;
    }

    /**
     * Maps "test" to 1, "preview" to 2, and null or any other string to 0. The first switch
     * narrows by hash and then confirms with equals(). ch stays 65535 when nothing matches, which
     * falls through to the default.
     */
    private static int toMiniProgramType(String type) {
        if (type == null) {
            return 0;
        }

        char ch = 65535;
        switch (type.hashCode()) {
            case 3556498:
                if (type.equals("test")) {
                    ch = 0;
                }
                break;
            case -318184504:
                if (type.equals("preview")) {
                    ch = 1;
                }
                break;
            default:
                break;
        }
        switch (ch) {
            default:
                return 0;
            case 0:
                return 1;
            case 1:
                return 2;
        }
    }

    /**
     * Decodes the whole file at full size as RGB_565, two bytes per pixel with no alpha.
     * BitmapFactory returns null when the file cannot be decoded.
     */
    private static Bitmap decodeBitmapFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap limitBitmapSize(Bitmap defaultImage, long targetSize) {
        int widthAndHeight[] = computeScaledSize(targetSize, defaultImage.getWidth(), defaultImage.getHeight());
        return Bitmap.createScaledBitmap(defaultImage, widthAndHeight[0], widthAndHeight[1], true);
    }

    /**
     * Scales both sides by the same factor, k = sqrt(target / area), which keeps the aspect ratio.
     * Truncating to int keeps the new area at or below the target. Images already within the
     * target keep their size.
     */
    private static int[] computeScaledSize(long targetSize, int origWidth, int origHeight) {
        long maxSize = origWidth * origHeight;
        if (maxSize <= targetSize) {
            return new int[]{origWidth, origHeight};
        }
        double k = Math.sqrt(((double) targetSize / (double) maxSize));
        int[] retVal = new int[2];
        retVal[0] = (int) (origWidth * k);
        retVal[1] = (int) (origHeight * k);
        return retVal;
    }

    /**
     * The first pass decodes only the bounds into options. The second pass decodes pixels using
     * the sample size computed from those bounds.
     */
    private static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Doubles the sample size while both halved sides, divided by it, still reach the request.
     * Example: 1080x1920 toward 80x100 has halves 540 and 960; sizes go 1, 2, 4, 8, and at 8 the
     * width 67 is below 80, so it stops at 8 and decodes about 135x240.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Any one of the four QQ package names counts as installed.
     */
    private static boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        return isPackageInstalled(pm, "com.tencent.mobileqq")
                || isPackageInstalled(pm, "com.tencent.hd.qq")
                || isPackageInstalled(pm, "com.tencent.qqlite")
                || isPackageInstalled(pm, "com.tencent.mobileqqi");
    }

    /**
     * A missing package shows up as NameNotFoundException, which is printed and turned into false.
     */
    private static boolean isPackageInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Plain holder of share content with public fields. text is read only by the Weibo paths, and
     * they use it only when it is non-empty.
     */
    public static class ShareCallback {
        public String title;
        public String imageUrl;
        public String targetUrl;
        public String extraInfo;
        public String appName;
        public String summary;
        public String text;   // 微博分享的文本内容


        public String getAppName() {
            return appName;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getText() { return text; }
    }

    /**
     * Compresses the whole bitmap into memory. For PNG the quality argument is ignored because the
     * format is lossless.
     */
    private static byte[] compressBitmap(Bitmap bitmap, int quality, Bitmap.CompressFormat format) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        byte[] toByteArray = baos.toByteArray();
        baos.close();
        return toByteArray;
    }

    /**
     * 把图片按PNG格式压缩成字节数组
     */
    private static byte[] compressBitmapToPng(Bitmap bitmap, int quality) throws Exception {
        return compressBitmap(bitmap, quality, Bitmap.CompressFormat.PNG);
    }

    /**
     * Called at most once per share, just before the request is built, and only after the install
     * check has passed.
     */
    public interface ShareTextCallback {
        void onBeforeShare();
    }

    /**
     * A null context skips the toast silently.
     */
    private static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT).show();
        }
    }
}
