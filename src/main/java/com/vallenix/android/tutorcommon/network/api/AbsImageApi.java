/*
 * Downloads an image with a GET request and decodes the response body directly into a Bitmap.
 * HttpUtils supplies the body stream and its declared size, and the size decides whether the
 * shared bitmap cache is cleared before decoding.
 */
package com.vallenix.android.tutorcommon.network.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.util.HttpUtils;
import com.vallenix.android.tutorcommon.util.IOUtils;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * 下载图片
 * <p>
 * 服务器返回的数据直接就是图片数据
 * 
 *
 * @param <F> 参见{@link AbstractApi}。
 */
public abstract class AbsImageApi<F extends IForm> extends AbsGetApi<F, Bitmap> {

    public AbsImageApi(String url, F form) {
        super(url, form);
    }

    @Override
    protected Bitmap decodeResponse(HttpResponse response) throws DecodeResponseException {
        InputStream is = null;
        try {
            is = HttpUtils.responseToStreamForImage(response);
            int contentLength = HttpUtils.getContentSize(response);
            return decodeResponse(is, contentLength);
        } catch (ApiException e) {
            // An ApiException raised while reading the stream or its size is reported as a decode
            // failure.
            throw new DecodeResponseException(e);
        } finally {
            // This runs on success and on failure, so the body stream is closed even when decoding
            // throws.
            IOUtils.closeQuietly(is);
        }
    }

    protected Bitmap decodeResponse(InputStream stream, int contentLength) {
        // 图片大于4MB时先清空位图缓存
        if (contentLength > 4194304L) {
            FbDataSource.getInstance().bitmapCache().clear();
        }
        // BitmapFactory returns null when the data is not a decodable image, and that null becomes
        // the result.
        return BitmapFactory.decodeStream(stream);
    }
}
