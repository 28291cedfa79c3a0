/*
 * Image attachment that adds pixel size to the base type and converts to and from
 * AttachmentExtension. A local image is built from a file path, with its size read by bounds-only
 * decoding. A server image is built from upload metadata, and its url holds the image id.
 * hasUpload tells the two apart by the shape of the url, and getLoadableUrl uses that to choose
 * between a formatted share URL and the raw path.
 */
package com.bramenia.tutor.module.xmppchat.base.data;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

/**
 * 图片
 */
public class ImageAttachment extends BaseAttachment {
    public static final String MIME_TYPE = "image/jpg";

    public int width;
    public int height;

    public String getLoadableUrl() {
        // For example, "/sdcard/a.jpg" is returned unchanged, while a bare server id goes through
        // formatShareUrl.
        if (hasUpload()) {
            return ImageUploadHelper.formatShareUrl(url);
        } else {
            return url;
        }
    }

    public boolean hasUpload() {
        // An empty url, an absolute path or a file URL counts as not uploaded; any other value is
        // treated as a server id.
        return !(TextUtils.isEmpty(url) || url.startsWith("/") || url.startsWith("file:" + "//"));
    }

    public AttachmentExtension toAttachmentExtension() {
        AttachmentExtension extension = new AttachmentExtension();
        // The constant is written regardless of the mimeType field, so a format taken from server
        // metadata is not carried into the extension.
        extension.mimeType = MIME_TYPE;
        extension.url = url;
        extension.width = width;
        extension.height = height;
        return extension;
    }

    public static ImageAttachment fromAttachmentExtension(AttachmentExtension extension) {
        // A null extension yields null instead of an empty attachment.
        if (extension == null) {
            return null;
        }
        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.width = extension.width;
        imageAttachment.height = extension.height;
        imageAttachment.url = extension.url;
        imageAttachment.mimeType = extension.mimeType;
        return imageAttachment;
    }

    public static ImageAttachment createLocal(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. If the file
        // cannot be decoded, both stay at -1. mimeType is left unset here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.width = options.outWidth;
        imageAttachment.height = options.outHeight;

        imageAttachment.url = path;
        return imageAttachment;
    }

    public static ImageAttachment createServer(ImageUploadHelper.ImageMeta meta) {
        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.width = meta.getWidth();
        imageAttachment.height = meta.getHeight();
        imageAttachment.mimeType = meta.format;
        // Without shareInfo the url is empty, so hasUpload reports false for this attachment.
        imageAttachment.url = (meta.shareInfo == null ? "" : meta.shareInfo.imageId);
        return imageAttachment;
    }
}
