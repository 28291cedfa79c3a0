/*
 * Holds one banner's id, title, link, image and active time window, parses a JSON array of
 * banners, and builds a fallback banner.
 */
package com.vallenix.tutor.data.other;

import com.vallenix.tutor.common.config.Config;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.url.UrlHelper;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class BannerItem extends BaseData {

    public int id;
    public String title;
    public String link;
    public String imageUrl;
    public long startTime;
    public long endTime;

    // Gson 解析列表所需的类型
    private static class BannerItemListType extends TypeToken<LinkedList<BannerItem>> { }

    public static List<BannerItem> parserList(JsonElement json){
        // The TypeToken subclass keeps the generic LinkedList<BannerItem> type at runtime, which a
        // plain class literal would erase.
        final Type type = new BannerItemListType().getType();
        List<BannerItem> bannerItems = JsonHelper.fromJson(json, type);
        // Turns a null parse result into an empty list, so callers never receive null.
        if (bannerItems == null) {
            return new LinkedList<BannerItem>();
        }
        return bannerItems;
    }

    public static BannerItem getDefault() {
        BannerItem bannerItem = new BannerItem();
        // The image address depends on Config.isTestEnv and the link comes from UrlHelper; every
        // other field keeps its default.
        bannerItem.imageUrl = Config.isTestEnv()
                ? "http://test-gallery.example/api/tutor/images/14d430676d91069.png"
                : "http://gallery.example/api/tutor/images/14d430c741120df.png";
        bannerItem.link = UrlHelper.getDefaultBannerUrl();
        return bannerItem;
    }

}
