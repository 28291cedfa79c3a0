/*
 * Carries a web page's request to share an image: a trigger, a hidden flag, the image as a URL or
 * a reference, accompanying text and target platform names.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import java.util.EnumSet;
import java.util.List;

public class ShareImageBean extends BaseBean
{
    private String trigger;
    private boolean hidden;
    private String imageUrl;
    private String imageRef;
    private String text;
    private List<String> platform;

    public String getTrigger()
    {
        return trigger;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getImageRef()
    {
        return imageRef;
    }

    public String getText()
    {
        return text;
    }

    /**
     * Converts the raw platform names through SharePlatform on every call; the result is not
     * stored.
     */
    public EnumSet<SharePlatform> getSharePlatform()
    {
        return SharePlatform.fromStringList(platform);
    }
}
