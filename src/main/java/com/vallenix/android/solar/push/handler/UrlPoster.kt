/*
 * Sends a string map as a URL-encoded form body in an HTTP POST that the caller does not wait on.
 * post launches a GlobalScope coroutine on the IO dispatcher and returns at once, so callers get
 * no status and no error. The coroutine opens the connection, writes the body from buildQuery as
 * UTF-8, and reads the response code. It logs IOExceptions and disconnects any opened connection
 * in finally.
 */
package com.vallenix.android.solar.push.handler

import android.util.Log
import java.io.DataOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UrlPoster {

  fun post(urlPath: String, postData: Map<String, String>) {
    // Runs on the IO dispatcher; the connection work must stay off the caller's thread.
    GlobalScope.launch(Dispatchers.IO) {
      var conn: HttpURLConnection? = null
      try {
        val url = URL(urlPath)
        conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.setRequestProperty("Charset", "UTF-8")
        conn.connect()
        // The body is built after connect(), so a request goes out even when buildQuery returns an
        // empty string.
        val content = buildQuery(postData)
        val out = DataOutputStream(conn.outputStream)
        // DataOutputStream.writeBytes将字符串中的16位的unicode字符以8位的字符形式写道流里面
        out.write(content.toByteArray(Charset.forName("UTF-8")))
        out.flush()
        out.close()
        conn.responseCode //这行不可少，否则连接不会提交发送
      } catch (e: IOException) {
        // A malformed urlPath also ends up here, because MalformedURLException is an IOException.
        Log.e(TAG, "post error", e)
      } finally {
        conn?.disconnect()
      }
    }
  }

  /**
   * For example, {a="x y", b="1"} becomes "a=x+y&b=1", and an empty map becomes an empty string.
   */
  private fun buildQuery(map: Map<String, String>): String {
    try {
      val sb = StringBuilder()
      for ((key, value) in map) {
        sb.append(URLEncoder.encode(key, ENCODE_CHARSET))
        sb.append('=')
        sb.append(URLEncoder.encode(value, ENCODE_CHARSET))
        sb.append('&')
      }
      // Drops the trailing '&'. The emptiness check keeps an empty map from calling
      // deleteCharAt(-1).
      if (sb.isNotEmpty()) {
        sb.deleteCharAt(sb.length - 1)
      }
      return sb.toString()
    } catch (e: UnsupportedEncodingException) {
      Log.e(TAG, "encodeParameters error", e)
    }
    // Reached only when the charset name is rejected, and the post then carries an empty body.
    return ""
  }

  private const val TAG = "UrlConnectionUtil"
  private const val ENCODE_CHARSET = "UTF-8"
}
