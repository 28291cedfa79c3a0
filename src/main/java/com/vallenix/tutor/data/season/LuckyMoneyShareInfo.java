/*
 * Describes a lucky-money share: success and failure messages, an expiry time, a token, an
 * activity id and the allowed share channels. The channels are stored as strings and are turned
 * into ShareType constants only when getShareTypes is called.
 */
package com.vallenix.tutor.data.season;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LuckyMoneyShareInfo extends BaseData
{
    private static final long serialVersionUID = -8101815575806133304L;


    public enum ShareType
    {
        qq("qq"),
        qzone("qzone"),
        @SerializedName("wechat-session")
        wechat("wechat-session"),
        @SerializedName("wechat-timeline")
        moments("wechat-timeline"),
        other("other"),
        weibo("weibo");

        private String name;

        private ShareType(String name)
        {
            this.name = name;
        }

        public final String getName()
        {
            return name;
        }

        /**
         * Matches ignoring case, so "WEIBO" gives weibo. Null or an unknown name returns other,
         * never null.
         */
        public static ShareType fromString(String name)
        {
            for (ShareType type : ShareType.values())
            {
                if (type.getName().equalsIgnoreCase(name))
                {
                    return type;
                }
            }
            return other;
        }
    }

    private String successMessage;
    private String failedMessage;
    private long expiredTime;
    private List<String> shareTypes;
    private String token;
    private int activityId;

    public String getSuccessMessage()
    {
        return successMessage;
    }

    public String getFailedMessage()
    {
        return failedMessage;
    }

    public long getExpiredTime()
    {
        return expiredTime;
    }

    /**
     * Builds a new list on each call, one entry per stored string in the same order. Duplicates
     * are kept and unknown names become other, so ["qq","x"] gives [qq, other]. A null or empty
     * field gives an empty list.
     */
    public List<ShareType> getShareTypes()
    {
        List<ShareType> result = new ArrayList<>();
        if (shareTypes != null && shareTypes.size() > 0)
        {
            for (String s : shareTypes)
            {
                result.add(ShareType.fromString(s));
            }
        }
        return result;
    }

    public String getToken()
    {
        return token;
    }

    public int getActivityId()
    {
        return activityId;
    }
}
