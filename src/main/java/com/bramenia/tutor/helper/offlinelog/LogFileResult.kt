/*
 * Holds either a collected file or a message about why collection failed.
 */
package com.bramenia.tutor.helper.offlinelog

import java.io.File

data class LogFileResult(
        val file: File? = null,
        val errorString: String? = null
)
