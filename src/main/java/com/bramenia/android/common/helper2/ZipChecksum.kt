/*
 * XORs the name hash and CRC of every non-directory entry into a checksum that ignores entry
 * order.
 */
package com.bramenia.android.common.helper2

import java.util.zip.ZipEntry

class ZipChecksum : ZipEntryCallback {

    var checksum: Long = 0
        private set

    override fun accept(entry: ZipEntry) {
        if (!entry.isDirectory) {
            checksum = checksum xor entry.name.hashCode().toLong() xor entry.crc
        }
    }

}
