/*
 * Carries a page url plus a map of query parameters, which getParams exposes, and a validity
 * check.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.bramenia.android.common.util.StringUtils;

import java.util.Map;

public class H5WebAppBean extends LiveBaseBean {
    private String url;
    private Map<String, String> query;

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return query;
    }

    /**
     * Valid only when url has non-blank text and query is non-null; an empty query map still
     * passes.
     */
    public boolean isValid() {
        return StringUtils.isNotBlank(url) && getParams() != null;
    }

    @Override
    public String toString() {
        return "url = " + url
                + "; query = " + query;
    }
}
