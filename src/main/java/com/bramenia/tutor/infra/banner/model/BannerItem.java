/*
 * Holds one banner as Gson parses it from the API data. Also builds the launch bundle used when a
 * banner link is opened through the main activity.
 */
package com.bramenia.tutor.infra.banner.model;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.frog.FrogLogger;

import java.util.LinkedList;
import java.util.List;

/**
 * banner item
 */
public class BannerItem extends BaseData{

    public static List<BannerItem> parserList(JsonElement data) {
        List<BannerItem> list = GsonHelper.fromJsonList(data, new TypeToken<List<BannerItem>>() {
        }.getType());
        // A null parse result becomes an empty list, so callers never get null from here.
        return list == null ? new LinkedList<BannerItem>() : list;
    }

    @SuppressLint("DefaultLocale")
    public static Bundle createBundle(BannerItem banner, FrogLogger bannerLogger) {
        Bundle b = ServiceLocator.getActivityRegistry().buildBundle(banner.link, null, false, true);
        b.putInt("data", banner.id);
        b.putSerializable("frogLogger", bannerLogger);
        // For id 7, keyfrom is "banner7". The format uses the default locale, which the lint
        // suppression covers.
        b.putString("keyfrom", String.format("banner%d", banner.id));
        return b;
    }

    public int id;
    public String title;
    public String imageUrl;
    public long startTime;
    public long endTime;
    public String link;

}
