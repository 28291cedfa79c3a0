/*
 * Shared media fields, a MIME type and a URL, for message attachments.
 */
package com.vallenix.tutor.chat.data;

import com.vallenix.tutor.common.data.BaseData;

public class BaseAttachment extends BaseData {
    public String mimeType;
    public String url;
}
