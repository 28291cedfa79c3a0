/*
 * Decodes an image-preview protobuf into the starting index, display flags, a list of image
 * addresses and an orientation. parse copies scalar fields only when present and appends every
 * listed address.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * Preview Image.
 */
class PreviewImageMessage : ProtoMessage() {

    var index: Int = 0
        private set

    var fullscreen: Boolean = false
        private set

    var zoomable: Boolean = false
        private set

    /**
     * Created once in init and only ever appended to, so a second parse on the same instance adds
     * its addresses after the first set.
     */
    val imageUrls: MutableList<String>
    var orientation: WebUtilProto.WPreviewImage.PreviewOrientation = WebUtilProto.WPreviewImage.PreviewOrientation.DEFAULT
        private set

    init {
        imageUrls = ArrayList()
    }

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUtilProto.WPreviewImage.parseFrom(input)
        if (proto.hasIndex()) {
            index = proto.index
        }
        if (proto.hasFullscreen()) {
            fullscreen = proto.fullscreen
        }
        if (proto.hasZoomable()) {
            zoomable = proto.zoomable
        }
        // Repeated field with no presence check; an empty list simply adds nothing.
        imageUrls.addAll(proto.imageUrlsList)
        if (proto.hasOrientation()) {
            orientation = proto.orientation
        }
        return this
    }

    override fun typeCode(): Int {
        return 9012
    }
}
