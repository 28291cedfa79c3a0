/*
 * Decides whether a file passes a check tied to a key.
 */
package com.vallenix.tutor.live.download

import java.io.File

public interface FileVerifier {
    fun verify(key: String, file: File): Boolean
}
