package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.base.TutorUrl
import com.bramenia.tutor.infra.api.retrofit.interceptor.RequestInterceptor
import com.bramenia.tutor.infra.api.retrofit.a.ServerTimeInterceptor
import com.bramenia.tutor.infra.network.HttpClientManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 封装，全局使用
 */
object RetrofitClient {
    /**
     * Gson 转换器
     */
    private val gsonConverterFactory: GsonConverterFactory by lazy {
        // All Retrofit instances share this one converter.
        GsonConverterFactory.create(GsonHelper.getAdapterGson())
    }

    /**
     * 默认的 OkHttpClient
     */
    val defaultOkHttpClient: OkHttpClient by lazy {
        // It is built from the Volley client's settings plus this file's interceptors.
        val okHttpClientBuilder = HttpClientManager.getClientWithTimeout().newBuilder()
        addInterceptors(okHttpClientBuilder).build()
    }

    /**
     * 默认的 Retrofit 实例
     */
    val defaultRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(defaultOkHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .baseUrl(TutorUrl.HOST())
            .build()
    }

    /**
     * 创建具体 Service 代理实例
     *
     * @param serviceClass 目标 Service 类
     *
     * @return 代理实例
     */
    fun <T> create(serviceClass: Class<T>): T {
        return createRetrofit().create(serviceClass)
    }

    /** The same as [create]; the name that part of the callers use. */
    fun <T> create2(serviceClass: Class<T>): T = create(serviceClass)

    /** The same as [create]; the name that part of the callers use. */
    fun <T> createService(serviceClass: Class<T>): T = create(serviceClass)

    /** The default Retrofit instance, for callers that ask for it as getRetrofit(). */
    fun getRetrofit(): Retrofit = defaultRetrofit

    /** The default OkHttpClient, for callers that ask for it as getOkHttpClient(). */
    fun getOkHttpClient(): OkHttpClient = defaultOkHttpClient

    /**
     * 创建 Retrofit
     *
     * @param baseUrl 接口地址
     * @param timeout OkHttp connection timeout
     *
     * @return Retrofit 实例
     */
    @JvmOverloads
    fun createRetrofit(
        baseUrl: String = TutorUrl.HOST(),
        timeout: Int = 12000
    ): Retrofit {
        // 优先使用默认实例
        return if (defaultRetrofit.baseUrl().toString() != baseUrl || timeout != 12000) {
            Retrofit.Builder()
                .client(createClient(connTimeout = timeout))
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(baseUrl)
                .build()
        } else {
            defaultRetrofit
        }
    }

    /**
     * 创建 OkHttpClient
     *
     * @param connTimeout OkHttp connection timeout
     *
     * @return OkHttpClient 实例
     */
    private fun createClient(connTimeout: Int): OkHttpClient {
        // 12000 is the default timeout, so this case reuses the shared client instead of building
        // another.
        return if (connTimeout == 12000) {
            defaultOkHttpClient
        } else {
            val okHttpClientBuilder = HttpClientManager.getClientWithTimeout(connTimeout).newBuilder()
            addInterceptors(okHttpClientBuilder).build()
        }
    }

    /**
     * 给 OkHttpClient.Builder 加 Interceptor
     *
     * @param builder OkHttpClient.Builder
     *
     * @return OkHttpClient.Builder
     */
    private fun addInterceptors(builder: OkHttpClient.Builder) = builder.apply {
        // Application interceptors run in the order added. Common params go first so that later
        // interceptors see the final URL. OfflineLogInterceptor runs innermost and sees each
        // response first on the way back.
        addInterceptor(CommonParamsInterceptor)
        addInterceptor(RequestInterceptor)
        addInterceptor(ServerTimeInterceptor)
        addInterceptor(DomainRetryInterceptor)
        addInterceptor(OfflineLogInterceptor)
    }
}
