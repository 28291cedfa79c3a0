/*
 * Holds one keynote page: its image url, a status string that is parsed into Status on each read,
 * and an optional start time taken from a nested PageInfo.
 */
package com.bramenia.tutor.module.lessonepisode.model;

import com.vallenix.tutor.common.model.BaseData;

public class KeynotePage implements KeynoteThumbnail
{
    private String url;
    private String status;
    private PageInfo pageToInfo;

    static class PageInfo extends BaseData
    {
        private long startNpt;

        private PageInfo() {}
    }

    public long getStartTime()
    {
        // -1 stands for a missing PageInfo, so it can be told apart from any real non-negative
        // start time.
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
        // Adds an image resize query to the raw url that asks for a 400 by 300 version.
        return url + "?x-oss-process=image/resize,w_400,h_300";
    }

    public enum Status
    {
        UNKNOWN("unknown"),
        NOT_EXISTED("notExisted"),
        SKIPPED("skipped"),
        EXISTED("existed"),
        ;

        private String value;

        Status(String value)
        {
            this.value = value;
        }

        /**
         * Matching ignores case, so "EXISTED" gives EXISTED. Null or unrecognized text gives
         * UNKNOWN.
         */
        public static Status fromString(String value)
        {
            for (Status e : Status.values())
            {
                if (e.value.equalsIgnoreCase(value))
                {
                    return e;
                }
            }
            return UNKNOWN;
        }
    }
}
