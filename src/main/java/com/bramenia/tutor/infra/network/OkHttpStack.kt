/*
 * Adapts Volley requests to OkHttp. executeRequest copies the URL and headers into an OkHttp
 * builder, and applyMethod chooses the HTTP verb and body. It then takes a client from
 * HttpClientManager based on the request's timeout and runs the call synchronously on the calling
 * thread. The OkHttp response is converted back into Volley's HttpResponse with a header list and
 * the body stream still unread.
 */
package com.bramenia.tutor.infra.network

import com.android.volley.Header
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import okhttp3.Headers
import okhttp3.RequestBody

class OkHttpStack : BaseHttpStack() {

    override fun executeRequest(
        request: com.android.volley.Request<*>,
        additionalHeaders: Map<String, String>?
    ): HttpResponse {
        val builder = okhttp3.Request.Builder()
            .url(request.url)

        // Apply headers from request's getHeaders(), then the additional ones
        request.headers.forEach { (k, v) -> builder.addHeader(k, v) }
        // addHeader appends rather than replaces, so a name present in both maps is sent twice.
        additionalHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }

        applyMethod(builder, request)

        val okRequest = builder.build()
        // The client is chosen by this request's timeoutMs.
        val client = HttpClientManager.getClientWithTimeout(request.timeoutMs)
        val response = client.newCall(okRequest).execute()

        val statusCode = response.code()
        val body = response.body()
        // The body stream is returned unread and is not closed here.
        val contentStream = body?.byteStream()
        // OkHttp reports -1 for an unknown length, and that value passes through unchanged; a
        // missing body gives 0.
        val contentLength = (body?.contentLength() ?: 0L).toInt()

        return HttpResponse(
            statusCode,
            toHeaderList(response.headers()),
            contentLength,
            contentStream
        )
    }

    private fun toHeaderList(headers: Headers): List<Header> {
        return (0 until headers.size()).map { i ->
            Header(headers.name(i), headers.value(i))
        }
    }

    private fun applyMethod(builder: okhttp3.Request.Builder, request: com.android.volley.Request<*>) {
        // Each Volley Method constant maps to its OkHttp verb; any unlisted value throws.
        when (request.method) {
            com.android.volley.Request.Method.GET ->
                builder.get()

            com.android.volley.Request.Method.POST ->
                builder.post(createRequestBody(request))

            com.android.volley.Request.Method.PUT ->
                builder.put(createRequestBody(request))

            com.android.volley.Request.Method.DELETE ->
                builder.delete()

            com.android.volley.Request.Method.HEAD ->
                builder.head()

            com.android.volley.Request.Method.OPTIONS ->
                builder.method("OPTIONS", null)

            com.android.volley.Request.Method.TRACE ->
                builder.method("TRACE", null)

            com.android.volley.Request.Method.PATCH ->
                builder.patch(createRequestBody(request))

            // Deprecated GET-or-POST: only sets a body when a post body exists
            -1 -> {
                val body = request.postBody
                // Without a post body the builder keeps OkHttp's default GET.
                if (body != null) {
                    builder.post(
                        RequestBody.create(
                            okhttp3.MediaType.parse(request.postBodyContentType),
                            body
                        )
                    )
                }
            }

            else -> throw IllegalStateException("Unknown method type.")
        }
    }

    private fun createRequestBody(request: com.android.volley.Request<*>): RequestBody {
        // A null body becomes an empty array because post, put and patch need a non-null
        // RequestBody.
        val bodyBytes = request.body ?: ByteArray(0)
        return RequestBody.create(
            okhttp3.MediaType.parse(request.bodyContentType),
            bodyBytes
        )
    }
}
