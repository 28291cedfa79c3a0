/*
 * Holds a share request whose content sits at a URL, with a trigger, a hidden flag and platform
 * names; two string codes label cancel and other-error outcomes.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import java.util.EnumSet;
import java.util.List;

public class ShareInfoUrlBean extends BaseBean
{
    public static final String SHARE_CANCEL = "1";
    public static final String SHARE_ERROR_OTHER = "2";
    public String trigger;
    public boolean hidden;
    public String shareInfoUrl;
    private List<String> platform;

    public void setShareInfoUrl(String shareInfoUrl)
    {
        this.shareInfoUrl = shareInfoUrl;
    }

    /**
     * Builds the platform set from the stored names on each call.
     */
    public EnumSet<SharePlatform> getPlatform()
    {
        return SharePlatform.fromStringList(platform);
    }
}
