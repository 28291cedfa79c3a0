/*
 * Pairs an image id with an OssSts credential object and exposes both only through getters.
 */
package com.vallenix.tutor.data.oss;

import com.vallenix.tutor.common.model.BaseData;

public class ImageOssToken extends BaseData
{
    private String imageId;
    private OssSts sts;

    public String getImageId()
    {
        return imageId;
    }

    public OssSts getSts()
    {
        return sts;
    }
}
