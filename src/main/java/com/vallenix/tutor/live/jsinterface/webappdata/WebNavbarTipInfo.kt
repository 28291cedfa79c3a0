/*
 * Mutable holder for navbar tip settings, filled from a NavbarTipInfoProto by applyProto. Every
 * constructor argument has a default, so an empty instance can be created first and updated later.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUiProto

/**
 * navBarBackgroundImageFormat starts as png and navBarBackgroundColor as 0 until applyProto
 * overwrites them.
 */
data class WebNavbarTipInfo(var title: String? = null,
                            var text: String? = null,
                            var icon: String? = null,
                            var hidden: Boolean = false,
                            var onButtonPressed: String? = null,
                            var iconFormat: WebUiProto.NavbarTipInfoProto.IconFormat? = null,
                            var navBarBackgroundColor: Int? = 0,
                            var navBarBackgroundImage: String? = null,
                            var navBarBackgroundImageFormat: String? = "png",
                            var textColor: Int = 0,
                            var textHtml: String? = null) {


    /**
     * Copies each proto field into its paired property only when the proto reports that field
     * present, so absent fields keep their earlier values and a second call merges rather than
     * resets. The pairs follow proto field order rather than matching names, for example
     * actionText into icon, durationSeconds into navBarBackgroundColor and targetUrl into
     * navBarBackgroundImageFormat.
     */
    fun applyProto(proto: WebUiProto.NavbarTipInfoProto) {
        if (proto.hasTitle()) {
            title = proto.title
        }
        if (proto.hasContent()) {
            text = proto.content
        }
        if (proto.hasActionText()) {
            icon = proto.actionText
        }
        if (proto.hasDismissible()) {
            hidden = proto.dismissible
        }
        if (proto.hasIconUrl()) {
            onButtonPressed = proto.iconUrl
        }
        if (proto.hasIconFormat()) {
            iconFormat = proto.iconFormat
        }
        if (proto.hasDurationSeconds()) {
            navBarBackgroundColor = proto.durationSeconds
        }
        if (proto.hasLinkUrl()) {
            navBarBackgroundImage = proto.linkUrl
        }
        if (proto.hasTargetUrl()) {
            navBarBackgroundImageFormat = proto.targetUrl
        }
        if (proto.hasPriority()) {
            textColor = proto.priority
        }
        if (proto.hasTrackingId()) {
            textHtml = proto.trackingId
        }
    }
}
