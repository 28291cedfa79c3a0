/*
 * Base type for offline-cache list entries, holding an episode id and a sort ordinal. It includes
 * a Gson deserializer that reads the JSON "category" field and deserializes the whole object as
 * LessonOfflineCacheProduct (lesson) or TutorialOfflineCacheProduct (tutorial or serial). A
 * missing or other category gives null.
 */
package com.bramenia.tutor.module.offlinecache.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.bramenia.tutor.module.mycourse.base.model.BaseProductListItem;
import com.zensazo.android.common.app.log.LogUtils;

import java.lang.reflect.Type;

/**
 * 离线课列表
 * 
 */
public abstract class BaseOfflineCacheProduct extends BaseProductListItem
{
    private int episodeId;
    private int ordinal;
    
    /** 获取Episode id */
    public int getEpisodeId()
    {
        return episodeId;
    }
    
    /** 获取排序序号 */
    public int getOrdinal()
    {
        return ordinal;
    }
    
    /** 按 category 选择子类的反序列化器 */
    public static final class OfflineCacheProductDeserializer implements JsonDeserializer
    {
        /**
         * Ignores typeOfT and context; the concrete type is chosen from the JSON itself.
         */
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        {
            return parseByCategory(json);
        }
        
        /**
         * Returns null when "category" is absent, maps to no handled category, or any step throws.
         * The error is logged, not rethrown. A json that is not an object throws before the try
         * block.
         */
        private BaseOfflineCacheProduct parseByCategory(JsonElement json)
        {
            JsonElement categoryElem = json.getAsJsonObject().get("category");
            if (categoryElem != null)
            {
                try
                {
                    // Exceptions from getAsString or fromValue are caught below and lead to null.
                    EpisodeCategory category = EpisodeCategory.fromValue(categoryElem.getAsString());
                    if (category == EpisodeCategory.lesson)
                    {
                        // The same json element is parsed again as the concrete class, so all of
                        // its fields come from this object.
                        return GsonHelper.fromJson(json, LessonOfflineCacheProduct.class);
                    }
                    else if (category == EpisodeCategory.tutorial || category == EpisodeCategory.serial)
                    {
                        return GsonHelper.fromJson(json, TutorialOfflineCacheProduct.class);
                    }
                }
                catch (Exception e)
                {
                    LogUtils.error(this, "", e);
                }
            }
            return null;
        }
    }
}
