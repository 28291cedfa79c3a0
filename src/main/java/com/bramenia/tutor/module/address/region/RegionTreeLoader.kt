/*
 * Reads the cached region tree JSON back into a RegionTree and orders it for display.
 * loadRegionTree logs and returns null when the file can't be opened or the JSON doesn't parse.
 * sortProvinces then renames provinces found in provinceNames and sorts every level by pinyin in
 * place.
 */
package com.bramenia.tutor.module.address.region

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.module.address.provinceNames
import com.bramenia.tutor.module.address.model.RegionTree
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

fun loadRegionTree(file: File): RegionTree? {
    val regionTreeInputStream: FileInputStream
    try {
        regionTreeInputStream = FileInputStream(file)
    } catch (ex: FileNotFoundException) {
        LogEvent.create("debug/region/createRegionFileInputStreamError")
                .put("exception", ex.toString()).send()
        return null
    }

    val content = StringBuffer()
    // Lines are appended without separators. JSON needs no line breaks, and use closes the reader
    // and the stream.
    regionTreeInputStream.bufferedReader().use { reader ->
        reader.forEachLine { line ->
            content.append(line)
        }
    }
    val regionTree = GsonHelper.fromJson(content.toString(), RegionTree::class.java)
    if (regionTree == null) {
        LogEvent.create("debug/region/fromJsonToRegionTreeError")
                .put("json", content.toString()).send()
    }
    return regionTree
}

// Sorts the regions by pinyin, recursively sorting each region's children as well
private fun sortByPinyin(regionList: MutableList<RegionTree>) {
    if (regionList.isEmpty()) {
        return
    }
    if (regionList.size > 1) {
        // The key selector sorts each region's children as a side effect before returning its
        // pinyin, so the whole subtree ends up ordered.
        regionList.sortBy { regionTree ->
            sortByPinyin(regionTree.children)
            regionTree.pinyin
        }
    } else {
        // A lone region needs no ordering, but its children still do.
        sortByPinyin(regionList[0].children)
    }
}

fun sortProvinces(provinces: MutableList<RegionTree>): MutableList<RegionTree> {
    if (provinces.size > 1) {
        provinces.sortBy { regionTree ->
            provinceNames[regionTree.adCode]?.let { regionTree.name = it }
            sortByPinyin(regionTree.children)
            regionTree.pinyin
        }
    } else if (provinces.size == 1) {
        sortByPinyin(provinces[0].children)
    }
    // Returns the same list, sorted in place. An empty list comes back untouched.
    return provinces
}
