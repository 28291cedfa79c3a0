/*
 * Lazily builds one shared OkHttpClient with custom DNS, timing and user-agent interceptors, a
 * cookie jar backed by the default CookieHandler, and a TLS socket factory over a
 * ChainedTrustManager when that can be created. The trust manager feeds the socket factory, and
 * both feed createClient; since all are lazy, the first client request triggers their
 * construction. Any other timeout derives a client from the shared one through newBuilder, so it
 * keeps the same configuration. A Volley queue, created on first use over an OkHttpStack, takes
 * requests with an optional tag and cancels them by that tag.
 */
package com.bramenia.tutor.infra.network

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.bramenia.android.apm.http.OkHttpInstaller
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.network.dns.HostResolver
import com.bramenia.tutor.infra.network.retrofit.TimingInterceptor
import com.bramenia.tutor.infra.network.retrofit.UserAgentInterceptor
import com.zensazo.android.common.app.env.Logger2
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object HttpClientManager {
    /**
     * If the constructor throws, the error is logged and null is cached, so createClient leaves
     * OkHttp's default TLS setup in place.
     */
    private val x509TrustManager: X509TrustManager? by lazy {
        try {
            ChainedTrustManager()
        } catch (e1: Exception) {
            Logger2.error("Create custom TrustManager failed", e1)
            null
        }
    }
    /**
     * Stays null when the trust manager is null or when SSLContext setup throws; the error is
     * logged, not rethrown.
     */
    val sslSocketFactory: SSLSocketFactory? by lazy {
        var socketFactory: SSLSocketFactory? = null
        try {
            val x509TrustManager = this.x509TrustManager
            if (x509TrustManager != null) {
                socketFactory = SSLContext.getInstance("TLS").let {
                    it.init(null, arrayOf<TrustManager>(x509TrustManager), SecureRandom())
                    it.socketFactory
                }
            }
        } catch (e: Exception) {
            Logger2.error(this, "Init HTTPS failed!", e)
        }
        socketFactory
    }
    private val defaultOkHttpClient: OkHttpClient by lazy {
        createClient(12000)
    }
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(ApplicationHelper.getContext(), OkHttpStack())
    }

    /**
     * With 12000 the shared instance comes back; with 5000 each call builds a new client whose
     * three timeouts are 5000 ms, sharing the shared client's connection pool and dispatcher.
     */
    @JvmOverloads
    fun getClientWithTimeout(timeout: Int = 12000): OkHttpClient =
            if (timeout == 12000) {
                this.defaultOkHttpClient
            } else {
                this.defaultOkHttpClient.newBuilder()
                        .connectTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                        .writeTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                        .build()
            }

    private fun createClient(timeout: Int): OkHttpClient =
            OkHttpClient.Builder()
                    .dns(HostResolver)
                    .addInterceptor(TimingInterceptor)
                    .addInterceptor(UserAgentInterceptor)
                    .connectTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                    .cookieJar(JavaNetCookieJar(java.net.CookieHandler.getDefault()))
                    .also {
                        val x509TrustManager = this.x509TrustManager
                        // OkHttp's overload takes the factory and its trust manager together, so
                        // both must be present.
                        if (x509TrustManager != null && this.sslSocketFactory != null) {
                            it.sslSocketFactory(this.sslSocketFactory!!, x509TrustManager)
                        }
                    }
                    .also { OkHttpInstaller.apply(it) }
                    .build()

    @JvmStatic
    fun <T> addRequest(request: Request<T>, tag: String?) {
        // A null tag keeps whatever tag the request already has.
        if (tag != null) {
            request.tag = tag
        }
        this.requestQueue.add(request)
    }

    @JvmStatic
    fun cancelRequests(tag: String?) {
        // A null tag cancels nothing; otherwise every queued request whose tag equals this one is
        // cancelled.
        if (tag != null) {
            this.requestQueue.cancelAll(RequestQueue.RequestFilter { it.tag == tag })
        }
    }
}
