/*
 * Keeps one app-wide Volley request queue in an enum singleton, built by init on an HTTP stack
 * whose HTTPS sockets come from a TLS context with default trust. init must run with a non-null
 * context before addToQueue, cancelByTag or stop, because each of these uses the queue field
 * directly and would throw NullPointerException while it is null. Requests added with a tag can
 * later be cancelled together by passing that same tag to cancelByTag.
 */
package com.vallenix.tutor.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.zensazo.android.common.app.log.Logger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public enum VolleyManager {
    INSTANCE;

    private RequestQueue requestQueue;

    /**
     * A null context builds nothing and leaves any earlier queue in place; a second call builds a
     * new queue and replaces the reference to the first.
     */
    public final void init(Context context) {
        if (context != null) {
            requestQueue = Volley.newRequestQueue(context, createSecureHttpStack(context));
        }
    }

    /**
     * Returns a HurlStack using the TLS factory; if building the factory throws, it reports the
     * error and returns a plain HurlStack, so init always receives a stack.
     */
    private HttpStack createSecureHttpStack(Context context) {
        HttpStack httpStack;
        try {
            if (false) {
                throw (CertificateException) null;
            }
            final SSLSocketFactory factory = createSslSocketFactory();
            // The null first argument means no URL rewriter is applied.
            httpStack = new HurlStack(null, factory);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            Logger.log(context, "Init HTTPS failed! use HTTP as alternative.");
            // This replacement stack opens HTTPS connections with the platform's default socket
            // factory.
            httpStack = new HurlStack();
        } catch (CertificateException | IOException e) {
            e.printStackTrace();
            httpStack = new HurlStack();
        }
        return httpStack;
    }

    public final SSLSocketFactory createSslSocketFactory() throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException {

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // 使用系统默认的证书校验
        sslContext.init(null, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * The tag is set only when non-null, so untagged requests cannot be cancelled through
     * cancelByTag.
     */
    public final void addToQueue(final Request<?> request, final String tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    /**
     * A null tag cancels nothing rather than reaching the queue.
     */
    public final void cancelByTag(final String tag) {
        if (tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public final void stop() {
        requestQueue.stop();
    }
}
