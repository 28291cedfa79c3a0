/*
 * Routes requests from the web page for key-value table storage, file download and cache lookup,
 * and base64 image conversion, and answers each one through the page's named callback. dispatch
 * picks a handler by the message's numeric type code and casts the message to the class that code
 * implies. The handler does the work and replies through jsInterface with either an encoded data
 * payload or an encoded error. Table names always pass through WebAppDbManager.suffixTableName
 * before reaching the database. Table and cache-check replies are sent before the handler returns,
 * while downloads and image conversions reply later from a callback or a coroutine.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import android.graphics.Bitmap
import android.text.TextUtils
import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.download.file.DownloadCallback
import com.vallenix.tutor.live.download.file.FileDownloader
import com.vallenix.tutor.live.download.file.WebDownloadPathHelper
import com.vallenix.tutor.live.jsinterface.plugin.utils.ImageCodec
import com.vallenix.tutor.live.jsinterface.plugin.utils.ProtoEncoder
import com.vallenix.tutor.live.jsinterface.plugin.database.KeyValue
import com.vallenix.tutor.live.jsinterface.plugin.database.WebAppDbManager
import com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WDownloadFileError
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WFlagged
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WItemList
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WLocalPathToImageCallback
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WMessageText
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WStringPayload
import com.vallenix.tutor.live.jsinterface.webappdata.CreateTableMessage
import com.vallenix.tutor.live.jsinterface.webappdata.DropTableMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ResourceUrlMessage
import com.vallenix.tutor.live.jsinterface.webappdata.StoreNameMessage
import com.vallenix.tutor.live.jsinterface.webappdata.StoreTableMessage
import com.vallenix.tutor.live.jsinterface.webappdata.StoreTableMessage2
import com.vallenix.tutor.live.jsinterface.webappdata.TableKeysMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebStoreString
import com.vallenix.tutor.live.jsinterface.webappdata.WebStoreUrlInfo
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebStorePlugin : BasePlugin() {

    /**
     * Created lazily, so the codec is built only when the first image request arrives, and then
     * shared by both image conversions.
     */
    private val base64ImageHelper: ImageCodec by lazy {
        ImageCodec()
    }

    /**
     * A type code not listed here matches no branch, so nothing runs and the page's callback is
     * never called. Each handler casts without checking, so a code paired with a different message
     * class throws ClassCastException.
     */
    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when (webAppData.typeCode()) {
            101 -> createTable(webAppData, callbackFn)
            102 -> dropTable(webAppData, callbackFn)
            103 -> putValues(webAppData, callbackFn)
            104 -> getValues(webAppData, callbackFn)
            105 -> deleteValues(webAppData, callbackFn)
            110 -> downloadFile(webAppData, callbackFn)
            111 -> checkFile(webAppData, callbackFn)
            112 -> imageToLocalPath(webAppData, callbackFn)
            113 -> localPathToImage(webAppData, callbackFn)
        }
    }

    private fun createTable(webAppData: ProtoMessage, callbackFn: String) {
        val createTableMessage = webAppData as CreateTableMessage
        WebAppDbManager.getInstance().createTable(WebAppDbManager.suffixTableName(createTableMessage.tableName))
        // The reply carries neither data nor error and only signals completion. If jsInterface is
        // null, the table is still created but no reply is sent.
        jsInterface?.invokeWebCallback(callbackFn, null, null)
    }

    private fun dropTable(webAppData: ProtoMessage, callbackFn: String) {
        val dropTableMessage = webAppData as DropTableMessage
        WebAppDbManager.getInstance()
                .dropTable(WebAppDbManager.suffixTableName(dropTableMessage.tableName))
        jsInterface?.invokeWebCallback(callbackFn, null, null)
    }

    private fun putValues(webAppData: ProtoMessage, callbackFn: String) {
        val storeTableMessage2 = webAppData as StoreTableMessage2
        // Copies the message's entries into KeyValue pairs in their given order, so they can all
        // be written in one putAll call.
        val values = ArrayList<KeyValue>()
        val storeTableValue = storeTableMessage2.values
        for (item in storeTableValue) {
            values.add(KeyValue(item.getKey(), item.getValue()))
        }
        WebAppDbManager.getInstance().putAll(WebAppDbManager.suffixTableName(storeTableMessage2.tableName), values)
        jsInterface?.invokeWebCallback(callbackFn, null, null)
    }

    private fun getValues(webAppData: ProtoMessage, callbackFn: String) {
        val storeTableMessage = webAppData as StoreTableMessage
        // Only the returned KeyValue list drives the reply. An empty result produces an empty
        // WItemList rather than an error.
        val values = WebAppDbManager.getInstance().getAll(WebAppDbManager.suffixTableName(storeTableMessage.tableName), storeTableMessage.keys)
        val builder = WItemList.newBuilder()
        val pairs = ArrayList<JsInterfaceProto.StringPairMessage>(values.size)
        for (value in values) {
            pairs.add(JsInterfaceProto.StringPairMessage.newBuilder().setKey(value.getKey()).setValue(value.getValue()).build())
        }
        builder.addAllItems(pairs)
        // The protobuf bytes go through ProtoCodec.encode before reaching the page. Every data and
        // error payload in this class follows the same pattern.
        val data = ProtoCodec.encode(builder.build().toByteArray())
        jsInterface?.invokeWebCallback(callbackFn, data, null)
    }

    private fun deleteValues(webAppData: ProtoMessage, callbackFn: String) {
        val tableKeysMessage = webAppData as TableKeysMessage
        WebAppDbManager.getInstance().deleteAll(WebAppDbManager.suffixTableName(tableKeysMessage.tableName), tableKeysMessage.keys)
        jsInterface?.invokeWebCallback(callbackFn, null, null)
    }

    private fun downloadFile(webAppData: ProtoMessage, callbackFn: String) {
        val resourceUrlMessage = webAppData as ResourceUrlMessage
        // The reply is sent from the DownloadCallback, not from this method, so downloadFile
        // returns before the page hears back.
        FileDownloader.download(resourceUrlMessage, object : DownloadCallback {
            override fun onSuccess(fileURI: String, cache: Boolean) {
                val builder = WFlagged.newBuilder()
                builder.setFileUri(fileURI)
                // Forwards the downloader's cache flag unchanged, together with the file URI it
                // reported.
                builder.setCache(cache)
                val data = ProtoCodec.encode(builder.build().toByteArray())
                jsInterface?.invokeWebCallback(callbackFn, data, null)
            }

            override fun onError(exception: DownloadException) {
                val builder = WDownloadFileError.newBuilder()
                // Maps the downloader's error kinds onto the protobuf enum. Any kind not listed
                // here is sent as UNKNOWN.
                when (exception.errorType) {
                    ErrorType.fileOpsError -> builder.setErrorType(WDownloadFileError.ErrorType.FILE_OPS_ERROR)
                    ErrorType.networkError -> builder.setErrorType(WDownloadFileError.ErrorType.NETWORK_ERROR)
                    ErrorType.fileVerifyError -> builder.setErrorType(WDownloadFileError.ErrorType.VERIFY_ERROR)
                    else -> builder.setErrorType(WDownloadFileError.ErrorType.UNKNOWN)
                }
                // The exception message is copied as is. The encoded error goes in the error slot,
                // and the data slot is left null.
                builder.setMessage(exception.message)
                val error = ProtoCodec.encode(builder.build().toByteArray())
                jsInterface?.invokeWebCallback(callbackFn, null, error)
            }
        })
    }

    private fun checkFile(webAppData: ProtoMessage, callbackFn: String) {
        val info = webAppData as WebStoreUrlInfo
        // Derives the expected cache location from the URL and uniqueId. This handler only looks
        // up that location and never starts a download.
        val downloadFile = WebDownloadPathHelper.getUniqueCacheFile(info.url, info.uniqueId)
        val data = WebDownloadPathHelper.findFileUrl(downloadFile)
        val builder = WStringPayload.newBuilder()
        // When findFileUrl returns null or empty, value stays unset. The page then receives an
        // empty WStringPayload as normal data instead of an error, so "not cached" is not treated
        // as a failure.
        if (!TextUtils.isEmpty(data)) {
            builder.setValue(data)
        }
        val result = ProtoCodec.encode(builder.build().toByteArray())
        jsInterface?.invokeWebCallback(callbackFn, result, null)
    }

    private fun imageToLocalPath(webAppData: ProtoMessage, callbackFn: String) {
        val imageBase64 = (webAppData as StoreNameMessage).name
        // Checked before launching, so a missing input is rejected at once with a plain error
        // string and no coroutine is started.
        if (imageBase64 == null) {
            jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString("imageBase64 is null"))
            return
        }
        // GlobalScope.launch runs the decode on Dispatchers.Default and is bound to no lifecycle.
        // The reply is sent from inside the coroutine once decoding finishes.
        GlobalScope.launch {
            val file = base64ImageHelper.decodeBase64Image(imageBase64)
            // A null result from decodeBase64Image is the only failure signal here, and it is
            // reported as a fixed error string.
            if (file == null) {
                jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString("convert image to local error"))
                return@launch
            }
            val builder = WMessageText.newBuilder()
            // The string returned by decodeBase64Image is sent back unchanged as the reply text.
            builder.setText(file)
            val result = ProtoCodec.encode(builder.build().toByteArray())
            jsInterface?.invokeWebCallback(callbackFn, result, null)
        }
    }

    private fun localPathToImage(webAppData: ProtoMessage, callbackFn: String) {
        val localPath = (webAppData as WebStoreString).value
        // Same early rejection as in imageToLocalPath: a null path gets an immediate error and no
        // background work is started.
        if (localPath == null) {
            jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString("local Path is null"))
            return
        }
        GlobalScope.launch {
            // The pair's first element is the bitmap format and its second element is the base64
            // text.
            val base64Pair = base64ImageHelper.encodeImageToBase64(localPath)
            if (base64Pair == null) {
                jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString("convert local path to base 64 image error"))
                return@launch
            }
            val builder = WLocalPathToImageCallback.newBuilder()
            builder.setImageBase64(base64Pair.second)
            // Formats other than PNG and JPEG, such as WEBP, are reported as PNG, so the declared
            // type can differ from the real encoding.
            val imageType = when (base64Pair.first) {
                Bitmap.CompressFormat.PNG -> WLocalPathToImageCallback.ImageType.PNG
                Bitmap.CompressFormat.JPEG -> WLocalPathToImageCallback.ImageType.JPEG
                else -> WLocalPathToImageCallback.ImageType.PNG
            }
            builder.setImageType(imageType)
            val result = ProtoCodec.encode(builder.build().toByteArray())
            jsInterface?.invokeWebCallback(callbackFn, result, null)
        }
    }

}
