/*
 * Fetches an image with GET and decodes the response body into a Bitmap. The body is opened as a
 * stream, its declared size is read, and both go to an overridable decode step. That step clears
 * the shared bitmap cache for large images before decoding. The stream is closed whether decoding
 * succeeds or throws.
 */
package com.vallenix.android.common.network.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.util.HttpUtils;
import com.vallenix.android.common.util.IOUtils;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * apis for getting and loading image
 */
public abstract class AbsImageApi<F extends IForm> extends AbsGetApi<F, Bitmap>
{
    public AbsImageApi(String url, F form)
    {
        super(url, form);
    }

    @Override
    protected Bitmap decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        // Starting at null lets the finally block close the stream even if opening it throws.
        InputStream in = null;
        try
        {
            in = HttpUtils.responseToStreamForImage(httpResponse);
            return decodeResponse(in, HttpUtils.getContentSize(httpResponse));
        }
        catch (ApiException e)
        {
            // ApiException from opening the stream or reading its size is rewrapped so callers see
            // a DecodeResponseException.
            throw new DecodeResponseException(e);
        }
        finally
        {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * 解析http返回body，并转换成自定义对象
     * 
     * @param in
     */
    protected Bitmap decodeResponse(InputStream in, int contentSize)
    {
        // The limit is 4*1024*1024 = 4194304 bytes. A 5242880-byte image clears the cache first,
        // and a 3145728-byte one does not. Decoding happens in both cases.
        if (contentSize > 4 * 1024 * 1024)
        {
            // 占用了太多空间，清理cache
            FbDataSource.getInstance().bitmapCache().clear();
        }
        // BitmapFactory.decodeStream returns null when the data can't be decoded, and that null
        // becomes the result.
        return BitmapFactory.decodeStream(in);
    }
};
