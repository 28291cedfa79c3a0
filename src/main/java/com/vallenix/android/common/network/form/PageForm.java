/*
 * An immutable form that holds a page number and a page size and lists them as the parameters
 * "page" and "pageSize".
 */
package com.vallenix.android.common.network.form;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The query of a paged list request: which page and how many items a page holds.
 */
public class PageForm implements IForm {

    private final int page;
    private final int pageSize;

    public PageForm(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public List<NameValuePair> listParams() {
        // A new list is built on every call, so callers may change it. Page 2 with pageSize 20
        // lists page=2, then pageSize=20.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        return params;
    }
}
