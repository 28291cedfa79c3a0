/*
 * Public trigger, hidden flag and share URL fields; only shareInfoUrl also has a setter, which
 * assigns it directly.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

public class ShareInfoUrlBean extends BaseBean {

    public String trigger;
    public boolean hidden;
    public String shareInfoUrl;
    
    public void setShareInfoUrl(String shareInfoUrl)
    {
        this.shareInfoUrl = shareInfoUrl;
    }

}
