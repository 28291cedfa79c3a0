/*
 * Holds one page url, read through getUrl and printed by toString; nothing here checks it.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

public class H5Bean extends LiveBaseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "url = " + url;
    }
}
