/*
 * Chooses the shortcut chat panel items, preferring a downloaded package over built-in defaults.
 * loadItems runs fetchCachedItems on the IO dispatcher, which reuses the latest version's unpacked
 * folder if it parses and otherwise unzips that version's package and parses again. A parse
 * succeeds only for a non-empty meta.json list whose image files all exist and have content.
 * Broken folders, packages and cache records are deleted along the way, and a null result or an
 * IOException yields defaultPanelItems.
 */
package com.vallenix.tutor.live.module.shortcutinput.data

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceType
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceDownloader
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceFiles
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputPanelItem
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputPanelItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException

class ChatShortcutInputLoader {

    companion object {
        /**
         * Key for every cache lookup and cache clear in this class.
         */
        private val busiType = RoomResourceType.SHORTCUT_CHAT.busiType
        /**
         * Selects which set of remote image names the default items carry.
         */
        private val hasNewAssets = LiveAndroid.getSupports().isTestEnvironment

        /**
         * Fallback list. Its image items have drawable ids but no imageFile, so the adapter draws
         * them from resources.
         */
        private val defaultPanelItems = listOf(
                ShortcutInputPanelItem(0, ShortcutInputPanelItemType.TEXT.type, "1"),
                ShortcutInputPanelItem(1, ShortcutInputPanelItemType.TEXT.type, "2"),
                ShortcutInputPanelItem(2, ShortcutInputPanelItemType.IMAGE.type, imageResourceId = R.drawable.live_shortcut_input_icon_ok,
                        imageResourceIdOnOSS = if (hasNewAssets) "17470fc9c4e1d39.png" else "1747106a991f857.png" ),
                ShortcutInputPanelItem(3, 2, imageResourceId = R.drawable.live_shortcut_input_icon_smile,
                        imageResourceIdOnOSS = if (hasNewAssets) "17470fc9c033f7c.png" else "1747106a9d64c04.png" ),
                ShortcutInputPanelItem(4, ShortcutInputPanelItemType.IMAGE.type, imageResourceId = R.drawable.live_shortcut_input_icon_cry,
                        imageResourceIdOnOSS = if (hasNewAssets) "17470fc9bb67ad2.png" else "1747106a959da23.png" ),
                ShortcutInputPanelItem(5, ShortcutInputPanelItemType.IMAGE.type, imageResourceId = R.drawable.live_shortcut_input_icon_666,
                        imageResourceIdOnOSS = if (hasNewAssets) "17470fc9b157cc3.png" else "1747106a91be507.png" ))

        /**
         * Gives an ascending sort by index, and sortedWith is stable, so items with equal indexes
         * keep their meta.json order.
         */
        private class IndexComparator : Comparator<ShortcutInputPanelItem> {
            override fun compare(o1: ShortcutInputPanelItem, o2: ShortcutInputPanelItem): Int {
                return compareValues(o1.index, o2.index)
            }
        }
    }

    fun clearCache() {
        RoomResourceDownloader.clearCache(busiType)
    }

    /**
     * Only IOException is caught here, because parse errors are already handled inside
     * parseMetaJson.
     */
    suspend fun loadItems() = withContext(Dispatchers.IO) {
        try {
            return@withContext fetchCachedItems() ?: defaultPanelItems
        } catch (e:IOException) {
            return@withContext defaultPanelItems
        }
    }

    private fun fetchCachedItems(): List<ShortcutInputPanelItem>? {
        // Both paths come from the latest version number: for version 3 the unpacked folder is
        // cacheDir/3 and the package is cacheDir/3.zip.
        val cacheDir = RoomResourceFiles.getVersionDir("chatShortcutInput", busiType)
        val version = RoomResourceFiles.findLatestVersion(cacheDir)
        val unzipDir = File(cacheDir, version.toString())
        // A folder that parses is reused without touching the zip; otherwise the zip is unpacked.
        if (unzipDir.exists()) {
            parseMetaJson(unzipDir)?.let {
                return it
            }
        }

        val packageFile = File(cacheDir, "$version.zip")
        // unzipPackage has already deleted a zip that failed to unpack, so the cache records are
        // cleared as well.
        if (!unzipPackage(packageFile)) {
            clearResourceCache()
            return null
        }

        val metaItems = parseMetaJson(unzipDir)
        // A package that unpacks but still yields no usable list loses its folder, its zip and its
        // cache records.
        if (metaItems == null) {
            RoomResourceFiles.deleteFile(unzipDir)
            RoomResourceFiles.deleteFile(packageFile)
            clearResourceCache()
        }
        return metaItems
    }

    private fun clearResourceCache() {
        RoomResourceDownloader.clearCache("chatShortcutInput", busiType)
    }

    private fun parseMetaJson(dir: File): List<ShortcutInputPanelItem>? {
        if (!dir.exists()) return null
        val metaFile = File(dir, "meta.json")
        val metaText = metaFile.readMetaText()
        // When the meta.json text is null, the whole folder is deleted. Missing image files later
        // return null but keep the folder.
        if (metaText == null) {
            RoomResourceFiles.deleteFile(dir)
            return null
        }
        try {
            val jsonArray = JSONArray(metaText)
            val returnedItems = ArrayList<ShortcutInputPanelItem>()
            for (i in 0 until jsonArray.length()) {
                val item = (jsonArray[i]) as JSONObject
                // Absent keys give 0 or empty text, so an item without a type counts as non-image
                // and always passes the file check.
                val itemType = item.optInt("type")
                val isImage = itemType == ShortcutInputPanelItemType.IMAGE.type
                val itemIndex = item.optInt("index")
                // content holds the text for text items and a file name inside dir for image
                // items.
                val itemText = if (isImage) "" else item.optString("content")
                val itemImage = if (isImage) item.optString("content") else ""
                val itemFile = if (isImage) File(dir, item.optString("content")) else null
                returnedItems.add(ShortcutInputPanelItem(itemIndex, itemType, itemText, imageResourceIdOnOSS = itemImage, imageFile = itemFile))
            }
            // An empty list counts as invalid.
            val allFilesExist = returnedItems.size > 0 && returnedItems.all { it.hasImageFile }
            if (allFilesExist) {
                return returnedItems.sortedWith(IndexComparator())
            }
            return null
        } catch (e: Exception) {
            TagLogger.logError(e.message, e)
            RoomResourceFiles.deleteFile(dir)
            return null
        }
    }

    private fun unzipPackage(zipFile: File): Boolean {
        val success = RoomResourceFiles.unzipResource(zipFile)
        if (!success) {
            RoomResourceFiles.deleteFile(zipFile)
        }
        return success
    }

    private fun File.readMetaText(): String? {
        return RoomResourceFiles.readFileText(this)
    }

    // Text items always pass; image items need a non-empty file on disk.
    private val ShortcutInputPanelItem.hasImageFile: Boolean
        get() = !isImage || (this.imageFile?.let { it.exists() && it.length() > 0 } == true)
}
