/*
 * Holds the episode id and ordinal shared by cached lesson and tutorial products. It also supplies
 * a Gson deserializer that reads each JSON object's "category" field and passes the whole object
 * to JsonHelper.fromJson with the matching concrete subclass.
 */
package com.vallenix.tutor.module.offlinecache.data;

import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.vallenix.tutor.data.product.BaseProductListItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zensazo.android.common.app.util.LogUtil;

import java.lang.reflect.Type;

public abstract class BaseOfflineCacheProduct extends BaseProductListItem {

    private int episodeId;
    private int ordinal;

    public int getEpisodeId() {
        return episodeId;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public static final class CacheProductDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return parseByCategory(json);
        }

        /**
         * Returns null when the category field is missing, when it names a category other than
         * lesson, tutorial or serial, or when reading or parsing throws; that exception is logged
         * and swallowed. The input must be a JSON object, because getAsJsonObject runs before the
         * try block.
         */
        private BaseOfflineCacheProduct parseByCategory(JsonElement json) {
            BaseOfflineCacheProduct ret = null;
            JsonElement categoryElement = json.getAsJsonObject().get("category");
            if (categoryElement != null) {
                try {
                    EpisodeCategory category = EpisodeCategory.fromValue(categoryElement.getAsString());
                    if (category == EpisodeCategory.lesson) {
                        ret = JsonHelper.fromJson(json, LessonOfflineCacheProduct.class);
                    } else if (category == EpisodeCategory.tutorial || category == EpisodeCategory.serial) {
                        ret = JsonHelper.fromJson(json, TutorialOfflineCacheProduct.class);
                    }
                } catch (Exception e) {
                    LogUtil.error(this, "", e);
                }
            }
            return ret;
        }
    }
}
