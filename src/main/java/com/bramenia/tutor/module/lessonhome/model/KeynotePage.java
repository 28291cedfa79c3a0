/*
 * Holds one page's image URL, raw status text and optional start info, turning the status into an
 * enum and the URL into a thumbnail address.
 */
package com.bramenia.tutor.module.lessonhome.model;

import com.vallenix.tutor.common.model.BaseData;

public class KeynotePage implements KeynoteThumbnail
{
    private String url;
    private String status;
    private PageInfo pageToInfo;

    public static enum Status
    {
        UNKNOWN("unknown"),
        NOT_EXISTED("notExisted"),
        SKIPPED("skipped"),
        EXISTED("existed");

        private String value;

        Status(String value)
        {
            this.value = value;
        }

        /**
         * Matching ignores case, so "NOTEXISTED" gives NOT_EXISTED, and unmatched or null text
         * gives UNKNOWN.
         */
        public static Status fromString(String value)
        {
            for (Status status : values()) {
                if (status.value.equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private static class PageInfo extends BaseData
    {
        private long startNpt;
    }

    public long getStartTime()
    {
        // Callers get -1 rather than an exception when no page info object was present.
        return pageToInfo == null ? -1 : pageToInfo.startNpt;
    }

    public Status getStatus()
    {
        return Status.fromString(status);
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public String getThumbnailUrl()
    {
        // Appends a fixed 400x300 resize query to the stored URL.
        return url + "?x-oss-process=image/resize,w_400,h_300";
    }
}
