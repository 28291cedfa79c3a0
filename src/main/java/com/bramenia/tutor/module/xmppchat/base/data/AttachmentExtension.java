/*
 * Writes a chat attachment as one self-closing Smack packet extension element. toXML puts down the
 * name and namespace, then mimeType and url only when set, each escaped, and width and height
 * always. For example, url a&b with zero size gives <attachment xmlns="vallenix:chat"
 * url="a&amp;b" width="0" height="0"/>. Fields are public and set directly; nothing here parses
 * XML back.
 */
package com.bramenia.tutor.module.xmppchat.base.data;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The attachment carried by a chat message (an image: its url or id, mime type and size), as an
 * {@code <attachment/>} element in the chat's "vallenix:chat" namespace, the one UserMessagesIQ
 * uses. ImageAttachment converts to and from it.
 */
public class AttachmentExtension implements PacketExtension {
    public static final String ELEMENT_NAME = "attachment";
    public static final String NAMESPACE = "vallenix:chat";

    public String mimeType;
    public String url;
    public int width;
    public int height;

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toXML() {
        StringBuilder buffer = new StringBuilder();
        buffer.append('<').append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append('"');
        // A null mimeType or url leaves out the whole attribute rather than writing an empty one.
        if (mimeType != null) {
            buffer.append(" mimeType=\"").append(StringUtils.escapeForXML(mimeType)).append('"');
        }
        if (url != null) {
            buffer.append(" url=\"").append(StringUtils.escapeForXML(url)).append('"');
        }
        // Width and height are always written, so a reader sees 0 rather than a missing attribute
        // when they were never set.
        buffer.append(" width=\"").append(width).append('"');
        buffer.append(" height=\"").append(height).append('"');
        buffer.append("/>");
        return buffer.toString();
    }
}
