/*
 * Stores the region tree JSON as a single file under the external files directory.
 * getRegionTreeFile builds the path and creates its folder. saveRegionTree writes through that
 * path, logging IO failures and returning false instead of throwing.
 */
package com.bramenia.tutor.module.address.region

import com.bramenia.android.common.helper.CacheDirHelper
import com.bramenia.tutor.infra.debug.LogEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// 地区树文件存取工具

fun getRegionTreeFile(): File? {
    return try {
        var dataDir = File(CacheDirHelper.getExternalFilesDir2(), "RegionTreePackage")
        // The mkdirs result is ignored. If the folder can't be made, opening the file later throws
        // an IOException that saveRegionTree catches.
        dataDir.mkdirs()
        File(dataDir, "regionTree.json")
    } catch (e: IOException) {
        LogEvent.create("debug/region/createFileDirFail")
                .put("errorMessage", e.message)
                .send()
        null
    }
}

fun saveRegionTree(regionJson: String): Boolean {
    getRegionTreeFile()?.let { file ->
        try {
            // Replaces any earlier file. use closes the stream even if write throws, and
            // toByteArray encodes as UTF-8.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(regionJson.toByteArray())
            }
            return true
        } catch (e: IOException) {
            LogEvent.create("debug/region/saveRegionToFileFail")
                    .put("errorMessage", e.message)
                    .send()
        }
    }
    return false
}
