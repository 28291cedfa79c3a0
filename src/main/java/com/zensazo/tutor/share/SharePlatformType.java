/*
 * Share destinations, with a case-insensitive lookup by name that returns other for unknown text
 * or null.
 */
package com.zensazo.tutor.share;

public enum SharePlatformType {

    qq, qzone, wechat, moments, weibo, weibo_local_image, weibo_image, other;

    public static SharePlatformType fromString(String platform){

        for(SharePlatformType type : values()){
            // Compares against the constant's name, so WeChat matches wechat, while weibo-image
            // with a hyphen matches nothing.
            if(type.toString().equalsIgnoreCase(platform)){
                return type;
            }
        }
        return other;

    }
}
