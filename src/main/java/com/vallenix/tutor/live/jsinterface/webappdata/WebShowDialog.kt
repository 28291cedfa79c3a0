/*
 * Decodes a WShowDialog protobuf under type code 202 into the title, message, button texts, image
 * url, tip and type of a dialog. parse delegates to applyDialog, which copies each field only when
 * it is present, so absent fields stay null and the type stays DEFAULT.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUiProto.WShowDialog
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * 通用的对话框
 */
class WebShowDialog : ProtoMessage() {
    /** 对话框标题 */
    var title: String? = null
        private set

    /** 对话框内容 */
    var message: String? = null
        private set

    /** 确认文案 */
    var confirmText: String? = null
        private set

    /** 取消文案 */
    var cancelText: String? = null
        private set

    /** 图片url */
    var imageUrl: String? = null
        private set

    /**
     * Filled from the dialog's link url field.
     */
    var tip: String? = null
        private set

    /** 弹窗类型 */
    var dialogType: DialogType = DialogType.DEFAULT
        private set

    private fun applyDialog(d: WShowDialog): ProtoMessage {
        // Each assignment is guarded by its has check, so a field missing from the proto keeps its
        // earlier value instead of taking the proto default.
        if (d.hasTitle()) title = d.getTitle()
        if (d.hasMessage()) message = d.getMessage()
        if (d.hasConfirmText()) confirmText = d.getConfirmText()
        if (d.hasCancelText()) cancelText = d.getCancelText()
        if (d.hasImageUrl()) imageUrl = d.getImageUrl()
        if (d.hasLinkUrl()) tip = d.getLinkUrl()
        // Converts through the proto enum's number, so any number other than 1 falls back to
        // DEFAULT.
        if (d.hasDialogType()) dialogType = DialogType.fromValue(d.getDialogType().getNumber())
        return this
    }

    enum class DialogType constructor(val value: Int) {
        DEFAULT(0),
        PERMISSION(1);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): DialogType {
                return when(value) {
                    PERMISSION.value -> PERMISSION
                    else -> DEFAULT
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        return applyDialog(WShowDialog.parseFrom(input))
    }

    override fun typeCode(): Int {
        return 202
    }
}
