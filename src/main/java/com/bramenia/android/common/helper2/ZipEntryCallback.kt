/*
 * Single-method callback that takes a ZipEntry; ZipChecksum implements it.
 */
package com.bramenia.android.common.helper2

import java.util.zip.ZipEntry

interface ZipEntryCallback {

    fun accept(zipEntry: ZipEntry)
}
