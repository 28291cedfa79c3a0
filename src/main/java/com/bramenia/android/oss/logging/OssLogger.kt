/*
 * Chained put calls collect fields, and log then sends them under a path.
 */
package com.bramenia.android.oss.logging

interface OssLogger {

    fun put(key: String, value: Any?): OssLogger

    fun log(path: String)

    companion object
}
