/*
 * Static entry points that turn a failed or finished request into updates on the matching
 * DomainPool. The URL's host picks the pool through DomainManager.findPool. A host that no pool
 * lists gets a fresh pool built for that one call, so the report changes no shared state. HTTPS
 * failures are also passed to SslErrorTracker.
 */
package com.bramenia.tutor.infra.network.domainretry;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;

public class DomainRetryHandler {
    /**
     * 根据请求失败的原因更新对应域名的可用性。
     */
    public static void reportRequestFailure(Request<?> request, Exception e, int reason) {
        if (e == null || request  == null) {
            return;
        }
        if (TextUtils.isEmpty(request .getUrl())){
            return;
        }
        Uri uri = Uri.parse(request .getUrl());

        if (TextUtils.equals("https", uri.getScheme())) {
            // https 请求统计 SSL 异常
            SslErrorTracker.handleSslException(e);
        }
        reportHttpStatus(uri.getHost(), uri.getPath(), reason);
    }

    public static void reportDeprecatedHost(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        String host = Uri.parse(requestUrl).getHost();
        // Counts a success for the URL's host in its pool.
        DomainRetryHandler.lookupPool(host).recordSuccess(host);
    }

    public static void reportHttpStatus(String host, String path, int reason) {
        // Reason 900 is handled as a timeout, 502 as HTTP 502 and 902 as a connection error. Any
        // other reason changes nothing.
        switch (reason) {
            case 900:
                DomainRetryHandler.lookupPool(host).reportTimeout(host, path);
                break;
            case 502:
                DomainRetryHandler.lookupPool(host).reportHttp502(host);
                break;
            case 902:
                DomainRetryHandler.lookupPool(host).reportConnectionError(host);
                break;
        }
    }

    private static DomainPool lookupPool(String host){
        DomainPool pool = DomainManager.getInstance().findPool(host);
        if(pool == null){
            return new DomainPool("www.example.com");
        }else{
            return pool;
        }
    }
}
