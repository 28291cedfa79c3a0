/*
 * Image attachment that moves between a local file path, an uploaded server id and the XMPP
 * extension form used in messages. createLocal reads the size from a file, and createServer builds
 * an attachment from upload metadata. The two extension methods convert to and from the wire form,
 * and hasUpload tells which kind of URL is held.
 */
package com.vallenix.tutor.chat.data;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.vallenix.tutor.chat.xmpp.XmppMessageExtension;
import com.vallenix.tutor.common.helper.ImageUploadHelper;
import com.vallenix.tutor.common.network.UrlHelper;

public class ImageAttachment extends BaseAttachment {
    public static final String MIME_TYPE = "image/jpg";
    public int width;
    public int height;

    /**
     * 返回可显示Image的Url
     */
    public String getLoadableUrl() {
        final String result;
        // Uploaded images get a URL formatted from the share endpoint and the stored id; local
        // paths are returned unchanged.
        if (hasUpload()) {
            result = String.format(
                    "",
                    UrlHelper.getBaseUrl() + "/android/tutor/user-images/share",
                    url);
        } else {
            result = url;
        }
        return result;
    }

    /**
     * 是否已经上传到图片服务器
     */
    public boolean hasUpload() {
        // An empty URL, an absolute path or a file URI counts as not yet uploaded.
        return !TextUtils.isEmpty(url)
                && !url.startsWith("/")
                && !url.startsWith("file://");
    }


    public XmppMessageExtension toAttachmentExtension() {
        XmppMessageExtension mediaExt = new XmppMessageExtension();
        // Always sends the fixed MIME_TYPE, not the instance's mimeType field.
        mediaExt.mimeType = MIME_TYPE;
        mediaExt.url = url;
        mediaExt.width = this.width;
        mediaExt.height = this.height;
        return mediaExt;
    }

    public static ImageAttachment fromAttachmentExtension(XmppMessageExtension attachment) {
        if (attachment == null) {
            return null;
        }
        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.width = attachment.width;
        imageAttachment.height = attachment.height;
        imageAttachment.url = attachment.url;
        imageAttachment.mimeType = attachment.mimeType;
        return imageAttachment;
    }

    public static ImageAttachment createLocal(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image bounds without decoding pixels; mimeType stays unset.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        ImageAttachment attachment = new ImageAttachment();
        attachment.width = options.outWidth;
        attachment.height = options.outHeight;
        attachment.url = url;
        return attachment;
    }

    public static ImageAttachment createServer(ImageUploadHelper.ImageMeta meta) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.width = meta.getWidth();
        attachment.height = meta.getHeight();
        attachment.mimeType = meta.format;
        // Without share info the URL is left empty, so hasUpload reports false for this
        // attachment.
        attachment.url = meta.shareInfo == null ? "" : meta.shareInfo.imageId;
        return attachment;
    }

}
