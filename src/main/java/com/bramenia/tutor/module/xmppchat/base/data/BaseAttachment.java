/*
 * Base attachment data made of two public fields, a MIME type and a URL.
 */
package com.bramenia.tutor.module.xmppchat.base.data;

import com.vallenix.tutor.common.model.BaseData;

public class BaseAttachment extends BaseData {
    public String mimeType;
    public String url;
}
