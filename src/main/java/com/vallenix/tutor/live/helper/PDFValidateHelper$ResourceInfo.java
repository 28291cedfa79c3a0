/*
 * Database row for a resource, keyed by resourceId, holding its creation time, length and MD5
 * digest.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.common.data.BaseData;
import com.lidroid.xutils.db.annotation.Id;

public class PDFValidateHelper$ResourceInfo extends BaseData {
    @Id
    String resourceId;
    long createdTime;
    public long length;
    public String md5;
}
