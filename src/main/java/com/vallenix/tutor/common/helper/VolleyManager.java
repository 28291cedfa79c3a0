/*
 * Enum singleton that owns one Volley request queue. init builds the queue with a disk cache and
 * an HTTP stack chosen by API level; the other methods tag, add, cancel or stop requests on it.
 * init must run first with a non-null context, because requestQueue is only assigned there.
 */
package com.vallenix.tutor.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;

import java.io.File;

import unnamed.HttpClientStack;
import unnamed.UrlConnectionStack;
import unnamed.VolleyLogger;

public enum VolleyManager {

    INSTANCE;

    private VolleyLogger logger;

    private String userAgent;

    /**
     * Kept across init calls, so a second init reuses the first stack while building a new queue.
     */
    private HttpStack stack = null;

    private RequestQueue requestQueue;

    public final void init(Context appContext) {
        if (appContext != null) {
            requestQueue = initRequestQueue(appContext);
        }
    }

    VolleyManager() {
        userAgent = null;
    }


    /**
     * A null tag leaves any tag already on the request in place.
     */
    public final void addToQueue(Request<?> request, String tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        (new StringBuilder("addToQueue: ")).append(tag == null ? null : tag);
        VolleyLogger.logRequest();
        requestQueue.add(request);
    }

    /**
     * A null tag is ignored rather than passed to cancelAll.
     */
    public final void cancleByTag(final String tag) {
        if (tag != null) {
            VolleyLogger.logRequest();
            requestQueue.cancelAll(tag);
        }
    }

    public final void stop() {
        requestQueue.stop();
    }


    private RequestQueue initRequestQueue(Context ctx) {
        final File cacheDir = new File(ctx.getExternalCacheDir(), "tutor");
        userAgent = "tutor/android";
        try {
            String pkgName = ctx.getPackageName();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(pkgName, 0);
            // On success the user agent becomes the package name, "/" and versionCode. If the
            // lookup fails it stays "tutor/android".
            userAgent = pkgName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            // API 9 and later use the URL-connection stack. Only older devices take the
            // HTTP-client stack, and that stack is the only place userAgent is used here.
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new UrlConnectionStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // start launches the queue's dispatcher threads; without it, added requests would never be
        // processed.
        queue.start();

        return queue;
    }

}
