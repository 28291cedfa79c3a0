/*
 * Reads the region tree JSON on the IO dispatcher and parses it into a ChooseItem list. The source
 * is a region file on disk when one exists and RegionTreeManager is not refreshing; otherwise it
 * is a bundled asset, and that use is logged as an event. Any read or parse error is printed and
 * yields null instead of failing the Deferred.
 */
package com.bramenia.tutor.module.address

import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.module.address.model.ChooseItem
import com.bramenia.tutor.module.address.region.getRegionTreeFile
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class RegionRepository : RegionDataSource {

    override fun loadRegions(): Deferred<List<ChooseItem>?> {
        return GlobalScope.async(Dispatchers.IO) {
            try {
                val buffer = StringBuffer()
                // Lines are joined without separators, so the file's line breaks are dropped
                // before parsing.
                BufferedReader(InputStreamReader(openRegionStream())).use { bufferedReader ->
                    for (line in bufferedReader.lineSequence()) {
                        buffer.append(line)
                    }
                }
                return@async GsonHelper.fromJsonList<ChooseItem>(buffer.toString(), object : TypeToken<List<ChooseItem>>(){}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                return@async null
            }
        }
    }

    /**
     * 如果服务端下发文件还没有生效，或者服务端数据还没有更新时，读取本地文件
     */
    @Throws(IOException::class)
    private fun openRegionStream(): InputStream {
        val localFile = findLocalRegionFile()
        if (localFile != null) {
            return FileInputStream(localFile)
        }
        val context = ApplicationHelper.getInstance()
        val inputStream = context.assets.open("tutor_china_province_city_district")

        // Sent only on the asset path, so each fallback read is recorded.
        LogEvent.create("debug/region/readLocalJsonFile").send()

        return inputStream
    }

    /**
     * Returns null unless getRegionTreeFile gives a file, no region refresh is running, and the
     * file exists; null makes openRegionStream use the asset.
     */
    private fun findLocalRegionFile(): File? {
        // 查找服务端生成文件
        var localFile = getRegionTreeFile()

        // 其他状态，使用打包文件进行解析
        localFile = if (localFile != null && !RegionTreeManager.isRefreshing && localFile.exists()) localFile else null

        return localFile
    }

    companion object
}
